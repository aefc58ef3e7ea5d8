// Generated in a normal build by React Native's autolinking; the project holds it here.
package com.facebook.react;

import android.app.Application;

import com.facebook.react.shell.MainReactPackage;

import expo.modules.ExpoModulesPackage;

import teltevex.org.bites.AppPackage;

import java.util.ArrayList;
import java.util.Arrays;

public class PackageList {
    private final Application application;

    public PackageList(Application application) {
        this.application = application;
    }

    public ArrayList<ReactPackage> getPackages() {
        return new ArrayList<>(Arrays.<ReactPackage>asList(
                new MainReactPackage(null),
                new ExpoModulesPackage(),
                new AppPackage()));
    }
}
