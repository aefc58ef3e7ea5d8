/*
 * Draws a morph from one source bubble, made of a bitmap, rounded bounds and laid-out text, into
 * one or more target boxes. layoutTargets must run first. It matches each target's text to a
 * consecutive, whitespace-separated span of the source text, cuts the source bounds into one
 * horizontal slice per target, and snapshots each glyph run as a bitmap. It also creates
 * start-to-end animations for box edges, corner radii and glyph positions. The caller drives
 * progress, time and velocity through the setters, onDraw samples every animation from those three
 * values, and updateTargets, isSettled and getTravel retarget the morph or report how far it is
 * from done.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.text.Layout;
import android.util.Log;
import android.view.View;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import java.util.ListIterator;

import kotlin.Pair;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.ranges.IntRange;
import kotlin.ranges.RangesKt;
import kotlin.text.CharsKt;
import kotlin.text.StringsKt;

public final class SendMotionView
        extends View {
    /**
     * Source appearance: bitmap, bounds, corner radius and styled text. layoutTargets reads it,
     * and onDraw draws it directly while no targets are set.
     */
    public final MotionSource source;

    /**
     * Targets in order; an index into this list is also the index into bounds, lefts, tops and
     * radii.
     */
    public List<MotionTarget> targets;

    /**
     * One entry per non-blank glyph run captured from the source text, each tied to a target index
     * and to a range in that target's text.
     */
    public final ArrayList<GlyphMotion> glyphs;

    /**
     * Start box of each target, which is a full-width horizontal slice of the source bounds.
     */
    public final ArrayList<RectF> bounds;

    /**
     * Animations of each box's left and top edge, running from its slice to the target bounds.
     */
    public final ArrayList<FloatAnimation> lefts;

    public final ArrayList<FloatAnimation> tops;

    /**
     * Four radius animations per target, in the top-left, top-right, bottom-right, bottom-left
     * order that onDraw hands to addRoundRect.
     */
    public final ArrayList<List<FloatAnimation>> radii;

    public final Paint paint;

    /**
     * Starts true, and only layoutTargets sets it to false, when a typeface, span or glyph cannot
     * be matched.
     */
    public boolean supported;

    /**
     * Morph progress. Values outside 0 to 1 occur, and several uses clamp them or drop the
     * velocity when out of range.
     */
    public float progress;

    public double time;

    /**
     * Passed together with progress and time to every sample and retarget; isSettled also scales
     * it by shape travel.
     */
    public float velocity;

    // Largest size change of any target shape or glyph.
    private final float getShapeTravel() {
        // zip stops at the shorter list, so only targets that already have a start box count, and
        // with no boxes this part is zero.
        Iterator iterator = CollectionsKt.zip(bounds, targets).iterator();
        Float boundsTravel;
        if (!iterator.hasNext()) {
            boundsTravel = null;
        } else {
            Pair pair = (Pair) iterator.next();
            RectF rectF = (RectF) pair.component1();
            MotionTarget motionTarget = (MotionTarget) pair.component2();
            float l = Math.max(Math.abs(rectF.width() - motionTarget.bounds.width()),
                    Math.abs(rectF.height() - motionTarget.bounds.height()));
            while (iterator.hasNext()) {
                pair = (Pair) iterator.next();
                rectF = (RectF) pair.component1();
                motionTarget = (MotionTarget) pair.component2();
                float r = Math.max(Math.abs(rectF.width() - motionTarget.bounds.width()),
                        Math.abs(rectF.height() - motionTarget.bounds.height()));
                l = Math.max(l, r);
            }
            boundsTravel = l;
        }
        float maxt1 = boundsTravel != null ? boundsTravel.floatValue() : 0.0f;
        Float glyphTravel = null;
        Iterator iterator2 = glyphs.iterator();
        if (iterator2.hasNext()) {
            GlyphMotion glyphMotion = (GlyphMotion) iterator2.next();
            // Glyph size change is the scale difference times the bitmap's longer side; e.g. a 40
            // by 20 bitmap going from scale 1.0 to 0.5 gives 20.
            float f = Math.max(glyphMotion.bitmap.getWidth(), glyphMotion.bitmap.getHeight());
            float l = Math.abs(glyphMotion.endScale - glyphMotion.startScale) * f;
            while (iterator2.hasNext()) {
                GlyphMotion glyphMotion2 = (GlyphMotion) iterator2.next();
                float d = Math.max(glyphMotion2.bitmap.getWidth(), glyphMotion2.bitmap.getHeight());
                l = Math.max(l, Math.abs(glyphMotion2.endScale - glyphMotion2.startScale) * d);
            }
            glyphTravel = l;
        }
        return Math.max(maxt1, glyphTravel != null ? glyphTravel.floatValue() : 0.0f);
    }

    public final boolean layoutTargets(List<MotionTarget> residualTargets) {
        // Runs only once: a call made after boxes or glyphs exist, or one with no targets, returns
        // false without touching any state.
        if (this.bounds.isEmpty() && this.glyphs.isEmpty() && (!(residualTargets.isEmpty()))) {
            this.targets = residualTargets;
            RectF currentBounds = this.source.bounds;
            float cornerRadius = this.source.cornerRadius;
            StyledText styledText = this.source.text;
            String source = styledText.text();

            ArrayList<String> texts = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(this.targets, 10));
            for (MotionTarget motionTarget : this.targets) {
                texts.add(motionTarget.text.text());
            }

            // Every target text has to appear in order in the source text, separated only by whitespace.
            ArrayList<IntRange> spans = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(texts, 10));
            // cursor is the source offset just past the previous match, so each target text is
            // searched only to the right of the one before it.
            int cursor = 0;
            for (String str : texts) {
                // An empty target text counts as not found, which fails the whole match.
                int found = str.length() != 0 ? StringsKt.indexOf(source, str, cursor, false) : -1;
                boolean whitespaceOnly = found >= 0;
                if (whitespaceOnly) {
                    String prefix = source.substring(cursor, found);
                    for (int m = 0; m < prefix.length(); m++) {
                        if (!CharsKt.isWhitespace(prefix.charAt(m))) {
                            whitespaceOnly = false;
                            break;
                        }
                    }
                }
                if (!whitespaceOnly) {
                    spans = null;
                    break;
                }
                // Example: source "hi  there" with targets "hi" and "there" gives spans 0..2 and
                // 4..9, and the two spaces between them pass the whitespace test.
                cursor = str.length() + found;
                spans.add(RangesKt.until(found, cursor));
            }

            if (spans != null) {
                // Non-whitespace text after the last match also rejects the split.
                String remaining = source.substring(cursor);
                for (int m = 0; m < remaining.length(); m++) {
                    if (!CharsKt.isWhitespace(remaining.charAt(m))) {
                        spans = null;
                        break;
                    }
                }
            }

            // A failed match leaves spans null, and the else branch then marks the morph
            // unsupported.
            if (spans != null && spans.size() == this.targets.size()) {
                // top moves down slice by slice, so consecutive boxes tile the source bounds from
                // top to bottom.
                float top = currentBounds.top;
                Iterator iterator5 = ((Iterable) this.targets).iterator();
                int index = 0;
                while (iterator5.hasNext()) {
                    int nextIndex = index + 1;
                    MotionTarget motionTarget = (MotionTarget) iterator5.next();
                    Typeface typeface = styledText.paint.getTypeface();
                    StyledText fitted = motionTarget.text;
                    RectF targetBounds = motionTarget.bounds;
                    // Glyph bitmaps come from the source layout, so a target with a different
                    // typeface stops the target loop, and the final check then leaves supported
                    // false.
                    if (!Intrinsics.areEqual(typeface, fitted.paint.getTypeface())) {
                        this.supported = false;
                        logUnsupported("typeface");
                        break;
                    }
                    IntRange match = spans.get(index);
                    IntRange fullRange = RangesKt.until(0, fitted.text().length());
                    // Source breaks are taken inside the matched span. Target breaks cover the
                    // whole target text and are shifted by the span start, so both lists use
                    // source offsets.
                    List<Integer> sourceBreaks = styledText.breakOffsets(match);
                    int start = match.getFirst();
                    List<Integer> targetBreaks = fitted.breakOffsets(fullRange);
                    ArrayList<Integer> shiftedBreaks = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(targetBreaks, 10));
                    ListIterator breakIterator = (ListIterator) targetBreaks.listIterator(0);
                    while (breakIterator.hasNext()) {
                        shiftedBreaks.add(Integer.valueOf(((Number) breakIterator.next()).intValue() + start));
                    }

                    // Neighbouring boundaries of source and target glyphs, in source offsets.
                    Iterator iterator7 = ((Iterable) CollectionsKt.sorted((Iterable) CollectionsKt.toList(
                            CollectionsKt.toMutableSet(CollectionsKt.plus(sourceBreaks, shiftedBreaks))))).iterator();
                    List segments;
                    if (!iterator7.hasNext()) {
                        segments = CollectionsKt.emptyList();
                    } else {
                        ArrayList<Pair> pairs = new ArrayList<>();
                        Object previous = iterator7.next();
                        while (iterator7.hasNext()) {
                            Object current = iterator7.next();
                            pairs.add(new Pair(previous, current));
                            previous = current;
                        }
                        segments = pairs;
                    }

                    // Example: source breaks [4, 9] and shifted target breaks [4, 6, 9] merge into
                    // [4, 6, 9], giving runs 4..6 and 6..9, so every run boundary is a break on at
                    // least one side.
                    Iterator iterator8 = segments.iterator();
                    while (iterator8.hasNext()) {
                        Pair pair2 = (Pair) iterator8.next();
                        int from = ((Number) pair2.component1()).intValue();
                        int to = ((Number) pair2.component2()).intValue();
                        // Empty or whitespace-only runs get no glyph.
                        if (to <= from || StringsKt.isBlank(styledText.text().substring(from, to))) {
                            continue;
                        }

                        IntRange glyphRange = RangesKt.until(from, to);
                        PointF origin = styledText.origin;
                        float scale = styledText.scale;
                        Layout layout = styledText.layout;
                        RectF glyphBounds = styledText.glyphBounds(glyphRange);
                        GlyphSnapshot snapshot;
                        // A run is not captured when its glyph bounds are missing or are at most
                        // one pixel in either direction.
                        if (glyphBounds == null || glyphBounds.width() <= 1.0F || glyphBounds.height() <= 1.0F) {
                            snapshot = null;
                        } else {
                            Bitmap bitmap = Bitmap.createBitmap((int) (float) Math.ceil(glyphBounds.width()),
                                    (int) (float) Math.ceil(glyphBounds.height()), Bitmap.Config.ARGB_8888);
                            Canvas canvas = new Canvas(bitmap);
                            // The bitmap is the run's bounds in layout units, rounded up, and
                            // translating then clipping draws only that run of the full layout
                            // into it.
                            canvas.translate(-glyphBounds.left, -glyphBounds.top);
                            canvas.clipRect(glyphBounds);
                            layout.draw(canvas);
                            // Bounds and baseline go from layout units to drawing coordinates
                            // through the text scale and origin, the same transform onDraw uses
                            // for the untargeted source text.
                            RectF scaledBounds = new RectF(glyphBounds.left * scale, glyphBounds.top * scale,
                                    glyphBounds.right * scale, glyphBounds.bottom * scale);
                            scaledBounds.offset(origin.x, origin.y);
                            float baseline = layout.getLineBaseline(layout.getLineForOffset(glyphRange.getFirst())) * scale
                                    + origin.y;
                            snapshot = new GlyphSnapshot(scaledBounds, baseline, bitmap);
                        }

                        // Subtracting start turns the run into an offset range within the target
                        // text, and position maps that range to a left edge and a baseline.
                        IntRange targetRange = RangesKt.until(from - start, to - start);
                        Pair pair3 = fitted.position(targetRange);
                        if (snapshot != null && pair3 != null) {
                            float baseline = snapshot.baseline;
                            float sourceScale = styledText.scale;
                            // targetScale sizes the bitmap, drawn at source layout size, to the
                            // target's text size and scale; e.g. source size 16 and target size 12
                            // with scale 2 gives 1.5.
                            float targetScale = fitted.paint.getTextSize() * fitted.scale
                                    / styledText.paint.getTextSize();
                            // baselineOffset is the distance from the bitmap's top to its baseline
                            // in bitmap pixels, which lets onDraw keep the baseline fixed while
                            // the bitmap scales.
                            GlyphMotion glyphMotion = new GlyphMotion(snapshot.bitmap,
                                    new FloatAnimation(snapshot.bounds.left, ((Number) pair3.component1()).floatValue()),
                                    new FloatAnimation(baseline, ((Number) pair3.component2()).floatValue()),
                                    (baseline - snapshot.bounds.top) / sourceScale,
                                    sourceScale,
                                    targetScale,
                                    index,
                                    targetRange);
                            this.glyphs.add(glyphMotion);
                            continue;
                        }

                        // On failure the snapshot bitmap is released, the run loop stops and the
                        // reason is logged. The target loop still goes on building boxes, but
                        // supported stays false.
                        if (snapshot != null) {
                            snapshot.bitmap.recycle();
                        }
                        this.supported = false;
                        String message = snapshot == null ? "source_glyph" : "destination_glyph";
                        logUnsupported(message);
                        break;
                    }

                    int line = styledText.layout.getLineForOffset(match.getLast());
                    float bottom;
                    // Each slice ends halfway between the bottom of this span's last line and the
                    // top of the next span's first line, and the last slice ends at the source
                    // bottom. Example: a line bottom of 40, next line top of 50, scale 2 and
                    // origin y 100 give (50 + 40) * 2 / 2 + 100 = 190.
                    if (index == CollectionsKt.getLastIndex(this.targets)) {
                        bottom = currentBounds.bottom;
                    } else {
                        int nextLine = styledText.layout.getLineForOffset(spans.get(nextIndex).getFirst());
                        bottom = (styledText.layout.getLineTop(nextLine) + styledText.layout.getLineBottom(line))
                                * styledText.scale / 2.0F + styledText.origin.y;
                    }
                    RectF rectF = new RectF(currentBounds.left, top, currentBounds.right, bottom);
                    this.bounds.add(rectF);
                    // Only left and top are animated; onDraw interpolates width and height
                    // directly.
                    this.lefts.add(new FloatAnimation(rectF.left, targetBounds.left));
                    this.tops.add(new FloatAnimation(rectF.top, targetBounds.top));

                    // Only the outer corners of the first and last block keep the source radius.
                    List sourceRadii = CollectionsKt.listOf(new Float[]{
                            index == 0 ? cornerRadius : 0.0F,
                            index == 0 ? cornerRadius : 0.0F,
                            index == CollectionsKt.getLastIndex(this.targets) ? cornerRadius : 0.0F,
                            index == CollectionsKt.getLastIndex(this.targets) ? cornerRadius : 0.0F});
                    // zip pairs these four start radii with the target's radii and stops at the
                    // shorter list.
                    List radiusPairs = CollectionsKt.zip((Iterable) sourceRadii, motionTarget.cornerRadii);
                    ArrayList<FloatAnimation> radiusAnimations =
                            new ArrayList<>(CollectionsKt.collectionSizeOrDefault(radiusPairs, 10));
                    for (Pair pair : (ArrayList<Pair>) radiusPairs) {
                        float startRadius = ((Number) pair.component1()).floatValue();
                        float target = ((Number) pair.component2()).floatValue();
                        radiusAnimations.add(new FloatAnimation(startRadius, target));
                    }
                    this.radii.add(radiusAnimations);
                    top = bottom;
                    index = nextIndex;
                }
                // The morph is usable only if nothing failed, at least one glyph was captured and
                // every target got a box.
                this.supported = this.supported && !this.glyphs.isEmpty() && this.bounds.size() == this.targets.size();
            } else {
                this.supported = false;
                logUnsupported("ranges");
            }
            return this.supported;
        } else {
            return false;
        }
    }

    public final boolean updateTargets(List<MotionTarget> motionTargets) {
        ArrayList<Object> ids = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(motionTargets, 10));
        for (MotionTarget motionTarget : motionTargets) {
            ids.add(motionTarget.id);
        }
        ArrayList<Object> currentIds = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(this.targets, 10));
        for (MotionTarget motionTarget : this.targets) {
            currentIds.add(motionTarget.id);
        }
        // Retargeting needs the same ids in the same order; otherwise it returns false and nothing
        // changes.
        if (!ids.equals(currentIds)) {
            return false;
        }

        // Only positions may change; texts and sizes have to stay the same.
        for (Pair pair : (List<Pair>) (List) CollectionsKt.zip(motionTargets, this.targets)) {
            MotionTarget next = (MotionTarget) pair.component1();
            MotionTarget current = (MotionTarget) pair.component2();
            if (!Intrinsics.areEqual(next.text.text(), current.text.text())
                    || next.bounds.width() != current.bounds.width()
                    || next.bounds.height() != current.bounds.height()) {
                return false;
            }
        }

        int i = 0;
        for (MotionTarget target : motionTargets) {
            int nextIndex = i + 1;
            // i only goes negative after int overflow, and this guard throws in that case.
            if (i < 0) {
                CollectionsKt.throwIndexOverflow();
                throw null;
            }
            // Each box edge is retargeted with the current progress, velocity and time, the same
            // values onDraw samples with.
            this.lefts.get(i).retarget(target.bounds.left, this.progress, this.velocity, this.time);
            this.tops.get(i).retarget(target.bounds.top, this.progress, this.velocity, this.time);
            for (Pair pair : (List<Pair>) (List) CollectionsKt.zip(this.radii.get(i), target.cornerRadii)) {
                FloatAnimation animation = (FloatAnimation) pair.component1();
                float targetRadius = ((Number) pair.component2()).floatValue();
                float clampedProgress = RangesKt.coerceIn(this.progress, 0.0f, 1.0f);
                // Radii get progress clamped to 0 to 1, and zero velocity once progress leaves
                // that range, matching how onDraw and isSettled sample them.
                float radiusVelocity = (0.0f <= this.progress && this.progress <= 1.0f) ? this.velocity : 0.0f;
                animation.retarget(targetRadius, clampedProgress, radiusVelocity, this.time);
            }
            i = nextIndex;
        }

        for (GlyphMotion glyph : this.glyphs) {
            // Each glyph's new end position is looked up through its target index and range, and a
            // range the new target text cannot position returns false.
            Pair position = motionTargets.get(glyph.targetIndex).text.position(glyph.range);
            if (position == null) {
                return false;
            }
            glyph.left.retarget(((Number) position.component1()).floatValue(), this.progress, this.velocity,
                    this.time);
            glyph.baseline.retarget(((Number) position.component2()).floatValue(),
                    this.progress, this.velocity, this.time);
        }
        // targets is replaced only after every check has passed.
        this.targets = motionTargets;
        return true;
    }

    public final boolean isSettled() {
        float shapeTravel = getShapeTravel();
        // First gate: the remaining size change, (1 - clamped progress) times shape travel, must
        // be at most 0.5; e.g. a travel of 40 at progress 0.99 leaves 0.4 and passes.
        if (!(Math.abs(1.0f - RangesKt.coerceIn(this.progress, 0.0f, 1.0f)) * shapeTravel > 0.5f)) {
            float shapeTravel1 = getShapeTravel();
            // Second gate: velocity times shape travel must stay below 5, so with a travel of 40 a
            // velocity of 0.2 gives 8 and fails.
            if (!(Math.abs(this.velocity) * shapeTravel1 >= 5.0f)) {
                List radiusAnimations = CollectionsKt.flatten(this.radii);
                for (FloatAnimation floatAnimation : (ArrayList<FloatAnimation>) radiusAnimations) {
                    float progressAnimation = RangesKt.coerceIn(this.progress, 0.0f, 1.0f);
                    float rawProgress = this.progress;
                    float velocityAnimation = (0.0f <= rawProgress && rawProgress <= 1.0f) ? this.velocity : 0.0f;
                    Pair v = floatAnimation.sample(this.time, progressAnimation, velocityAnimation);
                    // Each sample is a value paired with a second component. Settled means the
                    // value is within 0.5 of the end value and the second component is below 5 in
                    // magnitude.
                    if (Math.abs(((Number) v.component1()).floatValue() - floatAnimation.to) > 0.5f
                            || Math.abs(((Number) v.component2()).floatValue()) >= 5.0f) {
                        return false;
                    }
                }

                List boxAnimations = CollectionsKt.plus(this.lefts, this.tops);
                ArrayList glyphAnimations = new ArrayList<>();
                for (GlyphMotion glyphMotion : this.glyphs) {
                    CollectionsKt.addAll(glyphAnimations,
                            (Iterable) CollectionsKt.listOf(new FloatAnimation[]{glyphMotion.left, glyphMotion.baseline}));
                }

                List positionAnimations = CollectionsKt.plus(boxAnimations, glyphAnimations);
                for (FloatAnimation floatAnimation : (ArrayList<FloatAnimation>) positionAnimations) {
                    // Box and glyph positions are sampled with raw progress and velocity, as in
                    // onDraw, so the check matches what is drawn.
                    Pair v = floatAnimation.sample(this.time, this.progress, this.velocity);
                    if (!(Math.abs(((Number) v.component1()).floatValue() - floatAnimation.to) <= 0.5f
                            && Math.abs(((Number) v.component2()).floatValue()) < 5.0f)) {
                        return false;
                    }
                }
                return true;
            }
        }
        return false;
    }

    public final float getTravel() {
        float shapeTravel = getShapeTravel();

        // Travel is the widest span that any animation covers, compared against shape travel.
        List animations = CollectionsKt.plus(
                CollectionsKt.plus(this.lefts, this.tops),
                CollectionsKt.flatten(this.radii));

        ArrayList glyphAnimations = new ArrayList<>();
        for (GlyphMotion glyphMotion : this.glyphs) {
            CollectionsKt.addAll(glyphAnimations,
                    (Iterable) CollectionsKt.listOf(new FloatAnimation[]{glyphMotion.left, glyphMotion.baseline}));
        }

        Iterator iterator7 = CollectionsKt.plus(animations, glyphAnimations).iterator();
        Float maxTravel;
        if (iterator7.hasNext()) {
            FloatAnimation floatAnimation = (FloatAnimation) iterator7.next();
            float travel = Math.abs(floatAnimation.to - floatAnimation.from);
            while (iterator7.hasNext()) {
                FloatAnimation floatAnimation2 = (FloatAnimation) iterator7.next();
                travel = Math.max(travel, Math.abs(floatAnimation2.to - floatAnimation2.from));
            }
            maxTravel = travel;
        } else {
            maxTravel = null;
        }
        // With no animations at all the fallback is 1. E.g. a single left animation from 10 to 70
        // with a shape travel of 20 gives 60.
        return Math.max(shapeTravel, maxTravel != null ? maxTravel.floatValue() : 1.0f);
    }

    public final MotionSource getSource() {
        return this.source;
    }

    public final List<MotionTarget> getTargets() {
        return this.targets;
    }

    public final void setTargets(List<MotionTarget> motionTargets) {
        this.targets = motionTargets;
    }

    public final boolean getSupported() {
        return this.supported;
    }

    public final float getQ() {
        return this.progress;
    }

    public final void setQ(float f) {
        this.progress = f;
    }

    public final double getTime() {
        return this.time;
    }

    public final void setTime(double d) {
        this.time = d;
    }

    public final float getVelocity() {
        return this.velocity;
    }

    public final void setVelocity(float f) {
        this.velocity = f;
    }

    public SendMotionView(Context context, MotionSource motionSource) {
        super(context);
        this.source = motionSource;
        this.targets = CollectionsKt.emptyList();
        this.glyphs = new ArrayList();
        this.bounds = new ArrayList();
        this.lefts = new ArrayList();
        this.tops = new ArrayList();
        this.radii = new ArrayList();
        // Flags 3 combine anti-aliasing and bitmap filtering.
        this.paint = new Paint(3);
        this.supported = true;
        this.setClickable(false);
        this.setFocusable(false);
        // Keeps this purely visual overlay out of accessibility.
        this.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_NO_HIDE_DESCENDANTS);
        if (!targets.isEmpty()) {
            layoutTargets(targets);
        }
    }

    @Override
    public final void onDraw(Canvas canvas) {
        int[] rootLocation = new int[2];
        // Shifting by the negated window location of the root view is undone by the final restore,
        // and the no-target branch restores twice for its extra save.
        this.getRootView().getLocationInWindow(rootLocation);
        canvas.save();
        canvas.translate(-(float) rootLocation[0], -(float) rootLocation[1]);
        if (this.targets.isEmpty()) {
            // With no targets the source bubble is drawn unchanged: the bitmap is stretched into
            // its bounds, then the text layout is drawn under its origin and scale.
            canvas.drawBitmap(this.source.bitmap, null, this.source.bounds, this.paint);
            StyledText text = this.source.text;
            canvas.save();
            canvas.translate(text.origin.x, text.origin.y);
            float f = text.scale;
            canvas.scale(f, f);
            text.layout.draw(canvas);
            canvas.restore();
            canvas.restore();
            return;
        }

        // Sizes, radii and fades use clamped progress, while box and glyph positions are sampled
        // with the raw value.
        float clampedProgress = RangesKt.coerceIn(this.progress, 0.0f, 1.0f);
        Path path = new Path();
        int i = 0;
        for (MotionTarget target : this.targets) {
            RectF startBounds = bounds.get(i);
            float left = ((Number) lefts.get(i).sample(this.time, this.progress,
                    this.velocity).component1()).floatValue();
            float top = ((Number) tops.get(i).sample(this.time, this.progress,
                    this.velocity).component1()).floatValue();
            // Width and height move linearly from the slice size to the target size, added to the
            // sampled left and top; e.g. a width going from 200 to 120 at progress 0.5 is 160.
            float right = (target.bounds.width() - startBounds.width()) * clampedProgress
                    + (startBounds.width() + left);
            float bottom = (target.bounds.height() - startBounds.height()) * clampedProgress
                    + (startBounds.height() + top);
            RectF rectF2 = new RectF(left, top, right, bottom);
            ArrayList<Float> cornerRadii = new ArrayList<>();
            for (FloatAnimation floatAnimation : this.radii.get(i)) {
                float radiusVelocity = 0.0f <= this.progress && this.progress <= 1.0f ? this.velocity : 0.0f;
                Float[] radiusPair = new Float[2];
                // Each radius is capped at half the shorter side of the current box and written
                // twice, as x and y, which gives addRoundRect its eight values.
                float radius = RangesKt.coerceIn(((Number) floatAnimation.sample(this.time, clampedProgress,
                        radiusVelocity).component1()).floatValue(), 0.0f,
                        Math.min(rectF2.width(), rectF2.height()) / 2.0f);
                radiusPair[0] = radius;
                radiusPair[1] = radius;
                CollectionsKt.addAll(cornerRadii, (Iterable) CollectionsKt.listOf(radiusPair));
            }
            path.addRoundRect(rectF2, CollectionsKt.toFloatArray(cornerRadii), Path.Direction.CW);
            i++;
        }

        RectF pathBounds = new RectF();
        path.computeBounds(pathBounds, true);
        // All boxes share one path, so a single offscreen layer over their combined bounds holds
        // the crossfade.
        canvas.saveLayer(pathBounds, null);
        canvas.clipPath(path);
        // The first target's color fades in at alpha 255 times progress while the source bitmap,
        // added on top, fades out; at progress 0.25 the alphas are 63 and 192.
        int alpha = (int) (255.0f * clampedProgress);
        this.paint.setColor(this.targets.get(0).color);
        this.paint.setAlpha(alpha);
        canvas.drawPath(path, this.paint);
        this.paint.setAlpha(255 - alpha);
        this.paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.ADD));
        canvas.drawBitmap(this.source.bitmap, null, pathBounds, this.paint);
        // The shared paint is reset to no transfer mode and full alpha before the glyphs are drawn
        // with it.
        this.paint.setXfermode(null);
        canvas.restore();
        this.paint.setAlpha(255);

        for (GlyphMotion glyphMotion : this.glyphs) {
            float startScale = glyphMotion.startScale;
            Bitmap bitmap = glyphMotion.bitmap;
            // Glyph scale moves linearly from source scale to target scale with clamped progress.
            float scale = (glyphMotion.endScale - startScale) * clampedProgress + startScale;
            float left = ((Number) glyphMotion.left.sample(this.time, this.progress,
                    this.velocity).component1()).floatValue();
            // Subtracting baselineOffset times scale keeps the sampled baseline fixed however the
            // bitmap scales; e.g. an offset of 12 at scale 1.5 puts the top 18 above the baseline.
            float top = ((Number) glyphMotion.baseline.sample(this.time, this.progress,
                    this.velocity).component1()).floatValue() - glyphMotion.baselineOffset * scale;
            float right = (float) bitmap.getWidth() * scale + left;
            float bottom = (float) bitmap.getHeight() * scale + top;
            canvas.drawBitmap(bitmap, null, new RectF(left, top, right, bottom), this.paint);
        }
        canvas.restore();
    }

    public static void logUnsupported(String string) {
        // Logs the reason under one tag, and only when debug logging is enabled for that tag.
        if (Log.isLoggable("ChatSendMotion", 3)) {
            Log.d("ChatSendMotion", "unsupported=" + string);
        }
    }
}
