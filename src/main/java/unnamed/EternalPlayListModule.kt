package unnamed

import android.os.Trace
import expo.modules.eternalplaylist.EternalPlayListView
import kotlin.reflect.typeOf

class EternalPlayListModule : ModuleDefinitionBase() {
  override fun definition(): ModuleDefinition {
    // This opens a trace section that only the finally block closes, so it is ended even when
    // building the definition throws.
    StaticAsyncFunctionComponent.beginTraceSection(".ModuleDefinition", "[ExpoModulesCore] ", EternalPlayListModule::class.java)
    try {
      val moduleBuilder = ModuleBuilder(this, false)
      moduleBuilder.name = "EternalPlayList"
      // These constants are fixed values: schemaVersion 1 and a set of feature flags that are all
      // true.
      moduleBuilder.constants = ReactHostFactory(26, arrayOf<Pair<String, Any>>("schemaVersion" to 1, "supportsFlingCharacters" to true, "supportsTopCreators" to true, "supportsCreatorBanner" to true, "supportsTopInset" to true, "supportsScrollChrome" to true, "supportsChromeLift" to true, "supportsChromeBackdrop" to true))
      // The lazily built type is preferred; reflection is the fallback when building it fails.
      val viewType =
          runCatching {
                TypeDescriptor(TypeSupport.wrap(LazyTypes.of(EternalPlayListView::class.java, false, null))) { typeOf<EternalPlayListView>() }
              }
              .getOrNull() ?: TypeConversion.toDescriptor(typeOf<EternalPlayListView>())
      val viewBuilder = ViewManagerDefinition(EternalPlayListView::class, viewType, moduleBuilder.serializer)
      // Every property below is put into this map taken from the view builder before that builder
      // is built.
      val props = viewBuilder.propsMap
      ViewRegistry.register(viewBuilder)
      // These are the event names the view declares for emitting.
      viewBuilder.eventNames = EventNames("onAction", "onViewport", "onChrome")
      // Each prop type is taken from the shared cache and only built when it is missing there.
      val contentType =
          PropertyTypeCache.cache[Pair(String::class, false)]
              ?: PropertyType(
                  null,
                  runCatching { TypeDescriptor(TypeSupport.wrap(LazyTypes.stringType)) { typeOf<String>() } }
                      .getOrNull() ?: TypeConversion.toDescriptor(typeOf<String>()))
      // The name passed to PropertyDefinition must match the map key below, so a rename has to
      // change both.
      val contentProp = PropertyDefinition("content", contentType, ViewPropertySetter.contentSetter)
      props.put("content", contentProp)
      // Every Boolean prop does its own lookup with the same key, Pair(Boolean::class, false), so
      // they all share one cache entry.
      val refreshingType =
          PropertyTypeCache.cache[Pair(Boolean::class, false)]
              ?: PropertyType(
                  null,
                  runCatching { TypeDescriptor(TypeSupport.wrap(LazyTypes.booleanType)) { typeOf<Boolean>() } }
                      .getOrNull() ?: TypeConversion.toDescriptor(typeOf<Boolean>()))
      val refreshingProp = PropertyDefinition("refreshing", refreshingType, ViewPropertySetter.refreshingSetter)
      props.put("refreshing", refreshingProp)
      val playbackEnabledType =
          PropertyTypeCache.cache[Pair(Boolean::class, false)]
              ?: PropertyType(
                  null,
                  runCatching { TypeDescriptor(TypeSupport.wrap(LazyTypes.booleanType)) { typeOf<Boolean>() } }
                      .getOrNull() ?: TypeConversion.toDescriptor(typeOf<Boolean>()))
      val playbackEnabledProp = PropertyDefinition("playbackEnabled", playbackEnabledType, ViewPropertySetter.playbackEnabledSetter)
      props.put("playbackEnabled", playbackEnabledProp)
      // The four inset props all use Double, the key Pair(Double::class, false), and their own
      // setter.
      val topInsetType =
          PropertyTypeCache.cache[Pair(Double::class, false)]
              ?: PropertyType(
                  null,
                  runCatching { TypeDescriptor(TypeSupport.wrap(LazyTypes.doubleType)) { typeOf<Double>() } }
                      .getOrNull() ?: TypeConversion.toDescriptor(typeOf<Double>()))
      val topInsetProp = PropertyDefinition("topInset", topInsetType, ViewPropertySetter.topInsetSetter)
      props.put("topInset", topInsetProp)
      val chromeHiddenTopInsetType =
          PropertyTypeCache.cache[Pair(Double::class, false)]
              ?: PropertyType(
                  null,
                  runCatching { TypeDescriptor(TypeSupport.wrap(LazyTypes.doubleType)) { typeOf<Double>() } }
                      .getOrNull() ?: TypeConversion.toDescriptor(typeOf<Double>()))
      val chromeHiddenTopInsetProp = PropertyDefinition("chromeHiddenTopInset", chromeHiddenTopInsetType, ViewPropertySetter.chromeHiddenTopInsetSetter)
      props.put("chromeHiddenTopInset", chromeHiddenTopInsetProp)
      val bottomInsetType =
          PropertyTypeCache.cache[Pair(Double::class, false)]
              ?: PropertyType(
                  null,
                  runCatching { TypeDescriptor(TypeSupport.wrap(LazyTypes.doubleType)) { typeOf<Double>() } }
                      .getOrNull() ?: TypeConversion.toDescriptor(typeOf<Double>()))
      val bottomInsetProp = PropertyDefinition("bottomInset", bottomInsetType, ViewPropertySetter.bottomInsetSetter)
      props.put("bottomInset", bottomInsetProp)
      val viewportBottomInsetType =
          PropertyTypeCache.cache[Pair(Double::class, false)]
              ?: PropertyType(
                  null,
                  runCatching { TypeDescriptor(TypeSupport.wrap(LazyTypes.doubleType)) { typeOf<Double>() } }
                      .getOrNull() ?: TypeConversion.toDescriptor(typeOf<Double>()))
      val viewportBottomInsetProp = PropertyDefinition("viewportBottomInset", viewportBottomInsetType, ViewPropertySetter.viewportBottomInsetSetter)
      props.put("viewportBottomInset", viewportBottomInsetProp)
      val scrollChromeEnabledType =
          PropertyTypeCache.cache[Pair(Boolean::class, false)]
              ?: PropertyType(
                  null,
                  runCatching { TypeDescriptor(TypeSupport.wrap(LazyTypes.booleanType)) { typeOf<Boolean>() } }
                      .getOrNull() ?: TypeConversion.toDescriptor(typeOf<Boolean>()))
      val scrollChromeEnabledProp = PropertyDefinition("scrollChromeEnabled", scrollChromeEnabledType, ViewPropertySetter.scrollChromeEnabledSetter)
      props.put("scrollChromeEnabled", scrollChromeEnabledProp)
      val chromeBackdropType =
          PropertyTypeCache.cache[Pair(Boolean::class, false)]
              ?: PropertyType(
                  null,
                  runCatching { TypeDescriptor(TypeSupport.wrap(LazyTypes.booleanType)) { typeOf<Boolean>() } }
                      .getOrNull() ?: TypeConversion.toDescriptor(typeOf<Boolean>()))
      val chromeBackdropProp = PropertyDefinition("chromeBackdrop", chromeBackdropType, ViewPropertySetter.chromeBackdropSetter)
      props.put("chromeBackdrop", chromeBackdropProp)
      val chromeHiddenType =
          PropertyTypeCache.cache[Pair(Boolean::class, false)]
              ?: PropertyType(
                  null,
                  runCatching { TypeDescriptor(TypeSupport.wrap(LazyTypes.booleanType)) { typeOf<Boolean>() } }
                      .getOrNull() ?: TypeConversion.toDescriptor(typeOf<Boolean>()))
      // Unlike the other props, chromeHidden takes its setter from PropertyKey rather than
      // ViewPropertySetter.
      val chromeHiddenProp = PropertyDefinition("chromeHidden", chromeHiddenType, PropertyKey.playListChromeHiddenSetter)
      props.put("chromeHidden", chromeHiddenProp)
      viewBuilder.options = ViewOptions(8)
      // The view is built only after all props and event names are set, so later changes to
      // viewBuilder are not part of it.
      moduleBuilder.addView(viewBuilder.build())
      // The module is built after addView so that the view is part of the definition.
      val definition = moduleBuilder.build()
      return definition
    } finally {
      Trace.endSection()
    }
  }
}
