// Generated in a normal build by Expo's autolinking; the project holds it here. It lists the
// app's Expo packages and modules that are built.
package expo.modules;

import expo.modules.core.interfaces.Package;
import expo.modules.kotlin.ModulesProvider;
import expo.modules.kotlin.modules.Module;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import expo.modules.eternalchat.EternalChatComposerModule;
import expo.modules.eternalchat.EternalChatHeaderModule;

import unnamed.EternalBottomSheetModule;
import unnamed.EternalChatMediaModule;
import unnamed.EternalChatMenuModule;
import unnamed.EternalChatPanelModule;
import unnamed.EternalChatPickerModule;
import unnamed.EternalChatTimelineModule;
import unnamed.EternalInboxListModule;
import unnamed.EternalPlayListModule;

/**
 * Expo's module provider for the app: it returns fixed lists of packages and module classes, with
 * a new list built on each call.
 */
public class ExpoModulesPackageList implements ModulesProvider {
    public static List<Package> getPackageList() {
        // No Expo packages are registered; the shared empty list is immutable, so callers cannot
        // add to it.
        return Collections.emptyList();
    }

    @Override
    public List<Class<? extends Module>> getModulesList() {
        // Ten module classes, passed as classes rather than instances, in the order listed;
        // Arrays.asList gives a fixed-size list, so entries cannot be added or removed.
        return Arrays.asList(
                EternalInboxListModule.class,
                EternalBottomSheetModule.class,
                EternalPlayListModule.class,
                EternalChatTimelineModule.class,
                EternalChatPickerModule.class,
                EternalChatPanelModule.class,
                EternalChatComposerModule.class,
                EternalChatHeaderModule.class,
                EternalChatMediaModule.class,
                EternalChatMenuModule.class);
    }
}
