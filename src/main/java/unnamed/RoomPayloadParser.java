/*
 * Validates JSON packet text and turns it into models: parseViewState builds a ViewState from a
 * small position packet, and parseRoomSnapshot builds a PlaybackEvent from a room snapshot of
 * rows, blocks, media flights and session data. Both run checkNesting over the raw text first, so
 * bracket depth and balance are checked before org.json parses anything. Field values are read
 * through JsonReader helpers, then bounded, defaulted or clamped. Most rule breaks are reported
 * through ErrorReporter.fail, while the size, schema, row-count, cancellation and depth limits
 * throw ProtocolException.
 */
package unnamed;

import kotlin.jvm.functions.Function0;

import kotlin.collections.SetsKt;
import kotlin.collections.CollectionsKt;
import kotlin.ranges.RangesKt;
import kotlin.text.StringsKt;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Parses view state and room snapshot packets.
 */
public abstract class RoomPayloadParser {

    /**
     * Whitelist of row kinds; parseRoomSnapshot rejects any row whose "kind" is not in it, and a
     * "flingEpisode" row gets extra handling there.
     */
    public static final Set<String> entryKinds = SetsKt.setOf(
            new String[]{"message", "date", "direction", "typing", "profile", "chapter", "flingEpisode"});

    /**
     * Whitelist that each block's "kind" must match; it is separate from the "mediaKind" check,
     * which only allows image, video, voice or no value.
     */
    public static final Set<String> blockKinds = SetsKt.setOf(
            new String[]{"dialogue", "narration", "image", "video", "voice", "sticker", "gift", "locked", "quote", "card"});

    /**
     * Blank input gives null, and text over 8192 characters is refused before any parsing. The
     * JSON "id" becomes the revision argument, while the JSON "revision" becomes stateRevision; a
     * JSONException from org.json reaches the caller as declared.
     */
    public static ViewState parseViewState(String packetJson) throws JSONException {
        if (StringsKt.isBlank(packetJson)) {
            return null;
        }
        if (packetJson.length() > 8192) {
            ErrorReporter.fail("Failed requirement.");
            return null;
        }
        // Depth and balance are checked on the raw text first, so deeply nested input is refused
        // before JSONObject builds it.
        checkNesting(packetJson);
        JSONObject obj = new JSONObject(packetJson);
        // getLong throws JSONException when "id" is missing or not numeric; a negative id is a
        // failed requirement.
        long revision = obj.getLong("id");
        if (revision < 0) {
            ErrorReporter.fail("Failed requirement.");
            return null;
        }
        Double offset = JsonReader.optDouble(obj, "offset");
        // A negative offset is clamped to 0.0 rather than rejected, e.g. -12.5 becomes 0.0, while
        // an absent offset stays null.
        Double offset2 = offset != null
                ? Double.valueOf(offset.doubleValue() < 0.0d ? 0.0d : offset.doubleValue()) : null;
        Integer dataIndex = JsonReader.optInteger(obj, "dataIndex");
        if (dataIndex != null && dataIndex.intValue() < 0) {
            ErrorReporter.fail("Failed requirement.");
            return null;
        }
        String messageId = JsonReader.optStringOrNull(obj, "messageId");
        // When present, messageId must be 1 to 2048 characters long, so an empty string is
        // refused.
        if (messageId != null && (messageId.length() <= 0 || messageId.length() > 2048)) {
            ErrorReporter.fail("Failed requirement.");
            return null;
        }
        // Checking has and isNull maps both an absent key and an explicit JSON null to null; any
        // other non-numeric value makes getLong throw.
        Long requestId = (!obj.has("requestId") || obj.isNull("requestId")) ? null : obj.getLong("requestId");
        if (requestId != null && requestId.longValue() < 0) {
            ErrorReporter.fail("Failed requirement.");
            return null;
        }
        Long stateRevision = (!obj.has("revision") || obj.isNull("revision")) ? null : obj.getLong("revision");
        if (stateRevision != null && stateRevision.longValue() < 0) {
            ErrorReporter.fail("Failed requirement.");
            return null;
        }
        // The packet has to name a target: at least one of offset, dataIndex or messageId must be
        // present.
        if (offset2 == null && dataIndex == null && messageId == null) {
            ErrorReporter.fail("Failed requirement.");
            return null;
        }
        // Addressing by messageId also requires both requestId and revision, so these three must
        // arrive together.
        if (messageId != null) {
            if (requestId == null || stateRevision == null) {
                ErrorReporter.fail("Failed requirement.");
                return null;
            }
        }
        String roomKey = JsonReader.requireString(obj, "roomKey", 1024, 4);
        boolean animated = obj.optBoolean("animated");
        Double d = JsonReader.optDouble(obj, "viewPosition");
        // viewPosition defaults to 0.0 and is clamped into [0, 1], e.g. 1.4 becomes 1.0 and -0.3
        // becomes 0.0; viewOffset is passed through unclamped.
        double clamp = RangesKt.coerceIn(d != null ? d.doubleValue() : 0.0d, 0.0d, 1.0d);
        Double d2 = JsonReader.optDouble(obj, "viewOffset");
        double viewOffset = d2 != null ? d2.doubleValue() : 0.0d;
        boolean highlight = obj.optBoolean("highlight");
        return new ViewState(revision, roomKey, animated, offset2, dataIndex, clamp, viewOffset, messageId, requestId,
                highlight, stateRevision);
    }

    /**
     * Walks the rows, then each row's blocks with their runs, buttons, sprite, tags, chips and
     * nested info, then the top-level media and session fields. isCancelled is a caller-supplied
     * check polled inside the row loop. JSONException from org.json escapes unchecked through
     * sneakyThrow, even though the method does not declare it.
     */
    public static PlaybackEvent parseRoomSnapshot(String packetJson, Function0 isCancelled) {
        try {
            // Size is checked on the character count before anything else: more than 33554432
            // characters (32 × 1024 × 1024) throws packet_too_large.
            if (packetJson.length() > 33554432) {
                throw new ProtocolException("packet_too_large");
            }
            checkNesting(packetJson);
            JSONObject obj = new JSONObject(packetJson);
            // A missing schemaVersion reads as -1, so only an explicit value of 1 is accepted.
            if (obj.optInt("schemaVersion", -1) != 1) {
                throw new ProtocolException("unsupported_schema");
            }
            String roomKey = JsonReader.requireString(obj, "roomKey", 1024, 4);
            long revision = obj.getLong("revision");
            if (revision < 0) {
                ErrorReporter.fail("Failed requirement.");
                return null;
            }
            JSONArray rows = obj.getJSONArray("rows");
            // At most 50000 rows are allowed; the two sets below are presized to the row count
            // because each accepted row adds one entry to each.
            if (rows.length() > 50000) {
                throw new ProtocolException("too_many_rows");
            }
            // Row ids and dataIndex values must each be unique across the whole snapshot; add
            // returns false on a repeat, which fails the snapshot.
            Set seenRowIds = new HashSet(rows.length());
            Set seenDataIndexes = new HashSet(rows.length());
            List<JSONObject> rowList = JsonReader.toList(rows);
            ArrayList parsedRows = new ArrayList(CollectionsKt.collectionSizeOrDefault(rowList, 10));
            int i = 0;
            for (Object row : rowList) {
                // rowIndex holds the next value of i, and i only advances at the end of the loop
                // body; the i < 0 check guards against int overflow of the running index.
                int rowIndex = i + 1;
                if (i < 0) {
                    CollectionsKt.throwIndexOverflow();
                    throw null;
                }
                JSONObject rowObj = (JSONObject) row;
                // Cancellation is polled every 64 rows.
                if (i % 64 == 0 && (Boolean) isCancelled.invoke()) {
                    throw new ProtocolException("cancelled");
                }
                String requireString = JsonReader.requireString(rowObj, "id", 2048, 4);
                int dataIndex = rowObj.getInt("dataIndex");
                String kind = JsonReader.requireString(rowObj, "kind", 32, 4);
                // Order matters here: a negative dataIndex is rejected before it reaches
                // seenDataIndexes, and the kind whitelist is checked only after both uniqueness
                // checks pass.
                if (!seenRowIds.add(requireString) || dataIndex < 0
                        || !seenDataIndexes.add(Integer.valueOf(dataIndex)) || !entryKinds.contains(kind)) {
                    ErrorReporter.fail("Failed requirement.");
                    return null;
                }
                // Block ids only have to be unique within one row, because this set is created
                // fresh for each row.
                Set seenBlockIds = new HashSet();
                JSONArray rowBlocks = rowObj.getJSONArray("blocks");
                List<JSONObject> blockList = JsonReader.toList(rowBlocks);
                ArrayList blocks = new ArrayList(CollectionsKt.collectionSizeOrDefault(blockList, 10));
                for (JSONObject block : blockList) {
                    String blockId = JsonReader.requireString(block, "id", 2048, 4);
                    String blockKind = JsonReader.requireString(block, "kind", 32, 4);
                    if (!seenBlockIds.add(blockId) || !blockKinds.contains(blockKind)) {
                        ErrorReporter.fail("Failed requirement.");
                        return null;
                    }
                    // Despite its name, seenRunIds collects button ids: button ids must be unique
                    // within one block, while runs get no id check at all.
                    Set seenRunIds = new HashSet();
                    // An absent runs array gives an empty list rather than null; buttons, tags and
                    // chips below follow the same rule.
                    JSONArray runsJson = block.optJSONArray("runs");
                    ArrayList runs = null;
                    if (runsJson != null) {
                        List<JSONObject> runList = JsonReader.toList(runsJson);
                        ArrayList runs2 = new ArrayList(CollectionsKt.collectionSizeOrDefault(runList, 10));
                        for (JSONObject run : runList) {
                            // A missing weight defaults to "regular"; any value outside regular,
                            // medium and bold, e.g. "light", fails.
                            String weight = JsonReader.optStringOrNull(run, "weight");
                            if (weight == null) {
                                weight = "regular";
                            }
                            if (!SetsKt.setOf(new String[]{"regular", "medium", "bold"}).contains(weight)) {
                                ErrorReporter.fail("Failed requirement.");
                                return null;
                            }
                            String text = JsonReader.requireString(run, "text", 0, 2);
                            // Run URLs go through normalizeUrl with false as the second argument,
                            // while block and episode URLs pass true.
                            runs2.add(new TextRun(text, weight,
                                    PlaybackUrlResolver.normalizeUrl(JsonReader.optStringOrNull(run, "url"), false)));
                        }
                        runs = runs2;
                    }
                    List runsList = runs == null ? CollectionsKt.emptyList() : runs;
                    JSONArray buttonsJson = block.optJSONArray("buttons");
                    ArrayList buttonModels = null;
                    if (buttonsJson != null) {
                        List<JSONObject> buttonList = JsonReader.toList(buttonsJson);
                        ArrayList buttons = new ArrayList(CollectionsKt.collectionSizeOrDefault(buttonList, 10));
                        for (JSONObject button : buttonList) {
                            String buttonId = JsonReader.requireString(button, "id", 1024, 4);
                            if (!seenRunIds.add(buttonId)) {
                                ErrorReporter.fail("Failed requirement.");
                                return null;
                            }
                            buttons.add(new ButtonModel(buttonId, JsonReader.requireString(button, "label", 0, 2),
                                    button.optBoolean("disabled"), button.optBoolean("loading"), button.optBoolean("secondary")));
                        }
                        buttonModels = buttons;
                    }
                    List buttonsList = buttonModels == null ? CollectionsKt.emptyList() : buttonModels;
                    Double d = JsonReader.optDouble(block, "aspectRatio");
                    // aspectRatio defaults to 1.0 and must be strictly positive; the negated
                    // comparison also rejects NaN, because any comparison with NaN is false.
                    double aspectRatio = d != null ? d.doubleValue() : 1.0d;
                    if (!(aspectRatio > 0.0d)) {
                        ErrorReporter.fail("Failed requirement.");
                        return null;
                    }
                    MediaCallback sprite = null;
                    JSONObject spriteJson = block.optJSONObject("sprite");
                    if (spriteJson != null) {
                        // getDouble throws JSONException when any of the six sprite fields is
                        // missing or not numeric.
                        double x = spriteJson.getDouble("x");
                        double y = spriteJson.getDouble("y");
                        double w = spriteJson.getDouble("width");
                        double h = spriteJson.getDouble("height");
                        double iw = spriteJson.getDouble("imageWidth");
                        double ih = spriteJson.getDouble("imageHeight");
                        // The sprite object is built before validation, but a failure below leaves
                        // the method, so only a valid sprite reaches the block model.
                        sprite = new MediaCallback(x, y, w, h, iw, ih);
                        Iterable coordinates = (Iterable) CollectionsKt.listOf(new Double[]{Double.valueOf(x), Double.valueOf(y), Double.valueOf(w), Double.valueOf(h), Double.valueOf(iw), Double.valueOf(ih)});
                        boolean allFinite = false;
                        // Math.abs(v) <= Double.MAX_VALUE is false for NaN and for both
                        // infinities, so the scan stops with allFinite still false at the first
                        // such coordinate.
                        if (!(coordinates instanceof Collection) || !((Collection) coordinates).isEmpty()) {
                            Iterator it2 = coordinates.iterator();
                            while (true) {
                                if (!it2.hasNext()) {
                                    allFinite = true;
                                    break;
                                } else if (!(Math.abs(((Number) it2.next()).doubleValue()) <= Double.MAX_VALUE)) {
                                    break;
                                }
                            }
                        } else {
                            allFinite = true;
                        }
                        // The sprite rectangle needs a non-negative origin and positive sizes, and
                        // it must fit inside the image: x = 10, width = 20, imageWidth = 25 fails
                        // because 10 + 20 = 30 > 25, while imageWidth = 30 passes.
                        if (!allFinite || !(x >= 0.0d) || !(y >= 0.0d) || !(w > 0.0d) || !(h > 0.0d) || !(iw > 0.0d) || !(ih > 0.0d) || !(x + w <= iw) || !(y + h <= ih)) {
                            ErrorReporter.fail("Failed requirement.");
                            return null;
                        }
                    }
                    // The expand button's id is not checked against the block's button ids.
                    ButtonModel expandButton = null;
                    JSONObject expandJson = block.optJSONObject("expandButton");
                    if (expandJson != null) {
                        expandButton = new ButtonModel(JsonReader.requireString(expandJson, "id", 1024, 4),
                                JsonReader.requireString(expandJson, "label", 0, 2),
                                expandJson.optBoolean("disabled"), expandJson.optBoolean("loading"), expandJson.optBoolean("secondary"));
                    }
                    String mediaKind = JsonReader.optStringOrNull(block, "mediaKind");
                    // A block whose mediaKind is anything other than image, video or voice fails
                    // in the else branch; a missing mediaKind is allowed.
                    if (mediaKind == null || SetsKt.setOf(new String[]{"image", "video", "voice"}).contains(mediaKind)) {
                        String blockText = JsonReader.optStringOrNull(block, "text");
                        String label = JsonReader.optStringOrNull(block, "label");
                        String subtitle = JsonReader.optStringOrNull(block, "subtitle");
                        String url = PlaybackUrlResolver.normalizeUrl(JsonReader.optStringOrNull(block, "url"), true);
                        String previewUrl = PlaybackUrlResolver.normalizeUrl(JsonReader.optStringOrNull(block, "previewUrl"), true);
                        // The validated ratio is clamped into [0.2, 5.0] for the model, e.g. 8.0
                        // becomes 5.0 and 0.1 becomes 0.2.
                        double aspectRatio2 = RangesKt.coerceIn(aspectRatio, 0.2d, 5.0d);
                        Double d2 = JsonReader.optDouble(block, "duration");
                        // A negative duration is clamped to 0.0, and an absent one stays null.
                        Double duration = d2 != null
                                ? Double.valueOf(d2.doubleValue() < 0.0d ? 0.0d : d2.doubleValue()) : null;
                        String blockPlaybackId = JsonReader.optStringOrNull(block, "playbackId");
                        boolean loading = block.optBoolean("loading");
                        String blockAccessibilityLabel = JsonReader.optStringOrNull(block, "accessibilityLabel");
                        Integer partIndex = JsonReader.optInteger(block, "partIndex");
                        Integer partCount = JsonReader.optInteger(block, "partCount");
                        String reaction = JsonReader.optStringOrNull(block, "reaction");
                        boolean highlighted = block.optBoolean("highlighted");
                        Integer textMaxLines = JsonReader.optInteger(block, "textMaxLines");
                        // textMaxLines is clamped into [1, 1000], e.g. 0 becomes 1 and 5000
                        // becomes 1000; an absent value stays null.
                        Integer coerced = textMaxLines != null ? Integer.valueOf(RangesKt.coerceIn(textMaxLines.intValue(), 1, 1000)) : null;
                        Double d3 = JsonReader.optDouble(block, "playbackPosition");
                        // playbackPosition falls back to 0.0 when absent or negative, so -3.0
                        // gives 0.0.
                        double playbackPosition = 0.0d;
                        if (d3 != null && !(d3.doubleValue() < 0.0d)) {
                            playbackPosition = d3.doubleValue();
                        }
                        boolean autoPlay = block.optBoolean("autoPlay");
                        String visualKind = JsonReader.optStringOrNull(block, "visualKind");
                        String initial = JsonReader.optStringOrNull(block, "initial");
                        boolean mediaArrival = block.optBoolean("mediaArrival");
                        JSONArray tagsJson = block.optJSONArray("tags");
                        ArrayList tags = null;
                        if (tagsJson != null) {
                            // More than 64 tags fails, and each tag must pass isValidText and be
                            // at most 2048 characters long.
                            if (tagsJson.length() > 64) {
                                ErrorReporter.fail("Failed requirement.");
                                return null;
                            }
                            ArrayList tags2 = new ArrayList(tagsJson.length());
                            int i2 = 0;
                            int length = tagsJson.length();
                            while (true) {
                                if (i2 >= length) {
                                    tags = tags2;
                                    break;
                                }
                                String tag = tagsJson.getString(i2);
                                if (!PlaybackUrlResolver.isValidText(tag) || tag.length() > 2048) {
                                    ErrorReporter.fail("Failed requirement.");
                                    return null;
                                }
                                tags2.add(tag);
                                i2++;
                            }
                        }
                        List tagsList = tags == null ? CollectionsKt.emptyList() : tags;
                        JSONArray chipsJson = block.optJSONArray("chips");
                        ArrayList chipModels = null;
                        if (chipsJson != null) {
                            List<JSONObject> chipList = JsonReader.toList(chipsJson);
                            ArrayList chips = new ArrayList(CollectionsKt.collectionSizeOrDefault(chipList, 10));
                            for (JSONObject chip : chipList) {
                                // Chip labels are read with requireTrimmed, while the chip kind
                                // goes through requireString and vibe is optional.
                                chips.add(new ChipModel(JsonReader.requireTrimmed(chip, "label", 2048, true),
                                        JsonReader.requireString(chip, "kind", 64, 4),
                                        JsonReader.optStringOrNull(chip, "vibe")));
                            }
                            chipModels = chips;
                        }
                        List chipsList = chipModels == null ? CollectionsKt.emptyList() : chipModels;
                        String postTitle = JsonReader.optStringOrNull(block, "postTitle");
                        String postBody = JsonReader.optStringOrNull(block, "postBody");
                        boolean emojiOnly = block.optBoolean("emojiOnly");
                        boolean partHasNarration = block.optBoolean("partHasNarration");
                        Integer partBlockIndex = JsonReader.optInteger(block, "partBlockIndex");
                        Integer partBlockCount = JsonReader.optInteger(block, "partBlockCount");
                        boolean linkedMedia = block.optBoolean("linkedMedia");
                        Double d4 = JsonReader.optDouble(block, "highlightToken");
                        // highlightToken is read as a double and narrowed to long, which truncates
                        // toward zero, e.g. 3.9 becomes 3 and -3.9 becomes -3.
                        Long highlightToken = d4 != null ? Long.valueOf((long) d4.doubleValue()) : null;
                        JSONObject lockedJson = block.optJSONObject("locked");
                        LockedInfo locked = null;
                        if (lockedJson != null) {
                            locked = new LockedInfo(
                                    JsonReader.optStringOrNull(lockedJson, "planLine"),
                                    JsonReader.optStringOrNull(lockedJson, "benefit"),
                                    JsonReader.optStringOrNull(lockedJson, "freeHint"),
                                    lockedJson.optBoolean("initialLoading"),
                                    lockedJson.optBoolean("processing"));
                        }
                        JSONObject chapterJson = block.optJSONObject("chapter");
                        ChapterInfo chapter = null;
                        if (chapterJson != null) {
                            int rawNumber = chapterJson.getInt("number");
                            // getInt throws when "number" is missing, and a negative number is
                            // clamped to 0 rather than rejected.
                            int number = rawNumber < 0 ? 0 : rawNumber;
                            chapter = new ChapterInfo(number, JsonReader.optInteger(chapterJson, "total"),
                                    chapterJson.optBoolean("storyCompleted"),
                                    JsonReader.optStringOrNull(chapterJson, "goal"),
                                    chapterJson.optBoolean("transitionPending"));
                        }
                        // Blocks are added only in this branch, after every check above has
                        // passed.
                        blocks.add(new BlockModel(blockId, blockKind, blockText, runsList, label, subtitle, url, previewUrl, aspectRatio2, duration,
                                blockPlaybackId, loading, buttonsList, blockAccessibilityLabel, partIndex, partCount, reaction,
                                highlighted, sprite, coerced, expandButton, mediaKind,
                                playbackPosition, autoPlay, visualKind, initial, tagsList, chipsList,
                                postTitle, postBody, emojiOnly, partHasNarration, partBlockIndex, partBlockCount,
                                linkedMedia, highlightToken, locked, chapter, mediaArrival));
                    } else {
                        ErrorReporter.fail("Failed requirement.");
                        return null;
                    }
                }
                String appearance = JsonReader.optStringOrNull(rowObj, "appearance");
                // Appearance defaults to "default" and must be default, matchmaker or scene.
                String appearance2 = appearance == null ? "default" : appearance;
                if (!SetsKt.setOf(new String[]{"default", "matchmaker", "scene"}).contains(appearance2)) {
                    ErrorReporter.fail("Failed requirement.");
                    return null;
                }
                FlingEpisode flingEpisode = null;
                // A flingEpisode row must carry a "flingEpisode" object and an empty blocks array;
                // the blocks array itself is still required by the getJSONArray call above.
                if (kind.equals("flingEpisode")) {
                    JSONObject episode = rowObj.getJSONObject("flingEpisode");
                    if (!blocks.isEmpty()) {
                        ErrorReporter.fail("Failed requirement.");
                        return null;
                    }
                    flingEpisode = new FlingEpisode(JsonReader.requireString(episode, "messageId", 2048, 4),
                            JsonReader.requireString(episode, "slug", 2048, 4),
                            JsonReader.requireString(episode, "label", 0, 6),
                            PlaybackUrlResolver.normalizeUrl(JsonReader.optStringOrNull(episode, "thumbnailURL"), true),
                            JsonReader.requireString(episode, "accessibilityLabel", 0, 6));
                }
                // Rows with an episode carry their message id inside the episode, so the row-level
                // messageId is left null for them.
                String messageId2 = flingEpisode == null ? JsonReader.optStringOrNull(rowObj, "messageId") : null;
                boolean isUser = rowObj.optBoolean("isUser");
                // groupStart and groupEnd default to true when absent, while the other row
                // booleans default to false.
                boolean groupStart = rowObj.optBoolean("groupStart", true);
                boolean groupEnd = rowObj.optBoolean("groupEnd", true);
                String label2 = JsonReader.optStringOrNull(rowObj, "label");
                String status = JsonReader.optStringOrNull(rowObj, "status");
                boolean failed = rowObj.optBoolean("failed");
                Integer entryDelayMs = JsonReader.optInteger(rowObj, "entryDelayMs");
                boolean pending = rowObj.optBoolean("pending");
                boolean senderSwitchAfter = rowObj.optBoolean("senderSwitchAfter");
                boolean hasRoleplayNarration = rowObj.optBoolean("hasRoleplayNarration");
                JSONObject retryJson = rowObj.optJSONObject("retry");
                ButtonModel retry = retryJson != null ? new ButtonModel(
                        JsonReader.requireString(retryJson, "id", 1024, 4),
                        JsonReader.requireString(retryJson, "label", 0, 2),
                        retryJson.optBoolean("disabled"), retryJson.optBoolean("loading"),
                        retryJson.optBoolean("secondary")) : null;
                boolean typingExiting = rowObj.optBoolean("typingExiting");
                Double d5 = JsonReader.optDouble(rowObj, "entryInitialOpacity");
                // Opacity defaults to 0.72 when absent and is otherwise clamped into [0, 1], e.g.
                // 1.5 becomes 1.0.
                double entryInitialOpacity = d5 != null ? RangesKt.coerceIn(d5.doubleValue(), 0.0d, 1.0d) : 0.72d;
                // A negative entryDelayMs is clamped to 0 in the call below, and an absent one
                // stays null.
                parsedRows.add(new ChatRow(requireString, dataIndex, kind, blocks, messageId2, isUser,
                        groupStart, groupEnd, appearance2, label2, status, failed,
                        entryDelayMs != null ? Integer.valueOf(entryDelayMs.intValue() < 0 ? 0 : entryDelayMs.intValue()) : null,
                        pending, senderSwitchAfter, hasRoleplayNarration, retry, typingExiting, entryInitialOpacity,
                        JsonReader.optStringOrNull(rowObj, "text"),
                        JsonReader.optStringOrNull(rowObj, "accentColor"),
                        rowObj.optBoolean("mediaArrival"), flingEpisode));
                // Reached only once the row has been fully parsed, because every failure path
                // leaves the method.
                i = rowIndex;
            }
            JSONArray flightsJson = obj.optJSONArray("mediaFlights");
            List flights = null;
            if (flightsJson != null) {
                List<JSONObject> flightList = JsonReader.toList(flightsJson);
                ArrayList flights2 = new ArrayList(CollectionsKt.collectionSizeOrDefault(flightList, 10));
                for (JSONObject flight : flightList) {
                    String messageId3 = JsonReader.requireString(flight, "messageId", 2048, 4);
                    // getDouble throws when "token" is missing, and the magnitude check then
                    // rejects NaN and infinite tokens.
                    double token = flight.getDouble("token");
                    if (!(Math.abs(token) <= Double.MAX_VALUE)) {
                        ErrorReporter.fail("Failed requirement.");
                        return null;
                    }
                    flights2.add(new MediaFlight(messageId3, token));
                }
                flights = flights2;
            }
            List flightsList = flights == null ? CollectionsKt.emptyList() : flights;
            // Processing ids are copied in order, with no length or uniqueness checks.
            JSONArray processingJson = obj.optJSONArray("mediaProcessingIds");
            List mediaProcessingIds = null;
            if (processingJson != null) {
                List ids = new ArrayList(processingJson.length());
                int i3 = 0;
                int length2 = processingJson.length();
                while (i3 < length2) {
                    ids.add(processingJson.getString(i3));
                    i3++;
                }
                mediaProcessingIds = ids;
            }
            List mediaProcessingList = mediaProcessingIds == null ? CollectionsKt.emptyList() : mediaProcessingIds;
            boolean loading2 = obj.optBoolean("loading");
            String activeVoicePlaybackId = JsonReader.optStringOrNull(obj, "activeVoicePlaybackId");
            String mediaRoomKey = JsonReader.optStringOrNull(obj, "mediaRoomKey");
            JSONObject sessionJson = obj.optJSONObject("presentationSession");
            PresentationSession session = null;
            if (sessionJson != null) {
                // ownerScope is required once presentationSession is present.
                String ownerScope = sessionJson.getString("ownerScope");
                // Unlike ownerScope, which is read with a plain getString, sessionKey goes through
                // requireString.
                session = new PresentationSession(ownerScope,
                        JsonReader.requireString(sessionJson, "sessionKey", 1024, 4));
            }
            JSONObject receiptJson = obj.optJSONObject("sendReceipt");
            // Every optional list arrives as an empty list rather than null, and ReceiptParser
            // runs only when sendReceipt is a JSON object.
            return new PlaybackEvent(roomKey, revision, parsedRows, loading2, activeVoicePlaybackId,
                    mediaRoomKey, flightsList, mediaProcessingList, session,
                    receiptJson != null ? ReceiptParser.parse(receiptJson) : null);
        } catch (JSONException e) {
            // sneakyThrow never returns normally, so this throw only satisfies the compiler's flow
            // analysis; the caller receives the original JSONException.
            throw sneakyThrow(e);
        }
    }

    // Rejects brackets outside string literals that are unbalanced or nested deeper than 32 levels.
    public static void checkNesting(String str) {
        // state is 0 outside a string literal and 1 inside it; escaped marks a preceding backslash
        // inside a string, so \" does not end the literal.
        int state = 0;
        int depth = 0;
        boolean escaped = false;
        // For {"a":"}"}, the brace inside quotes is skipped: depth goes to 1 at the first brace
        // and back to 0 at the last one.
        for (int i = 0; i < str.length(); i++) {
            char c = str.charAt(i);
            if (state != 0) {
                if (escaped) {
                    escaped = false;
                } else if (c == '\\') {
                    escaped = true;
                } else if (c == '\"') {
                    state = 0;
                }
            } else if (c == '\"') {
                state = 1;
            } else if ((c == '{' || c == '[') && (depth = depth + 1) > 32) {
                throw new ProtocolException("invalid_content");
            } else {
                // A closing bracket with no matching opener drops depth below zero and fails at
                // once, before the rest of the text is scanned.
                if ((c == '}' || c == ']') && (depth = depth - 1) < 0) {
                    ErrorReporter.fail("Failed requirement.");
                    return;
                }
            }
        }
        // After the scan, unclosed brackets or an unterminated string also fail.
        if (depth != 0 || state != 0) {
            ErrorReporter.fail("Failed requirement.");
        }
    }

    // Rethrows a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased at run time, so the original throwable is thrown unchanged while
        // callers need not declare it.
        throw (T) thrown;
    }
}
