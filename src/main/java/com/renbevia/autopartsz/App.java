/*
 * Application class that, on process start, initializes Firebase, turns on StateSaver for all
 * activities and support fragments, enables vector resources below Lollipop, and publishes itself
 * through the static getAppContext().
 */
package com.renbevia.autopartsz;

import android.content.Context;

import com.evernote.android.state.StateSaver;
import com.google.firebase.FirebaseApp;
import com.renbevia.autopartsz.util.AppUtils;

public class App extends androidx.multidex.MultiDexApplication {
   
   private static Context appContext;
   
   public static Context getAppContext() {
      return appContext;
   }
   
   @Override
   public void onCreate() {
      super.onCreate();
      
      //initializing firebase
      FirebaseApp.initializeApp(this);
      
      //initializing AppState Saver
      StateSaver.setEnabledForAllActivitiesAndSupportFragments(this, true);
      
      // only on versions < 21
      if(android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.LOLLIPOP) {
         androidx.appcompat.app.AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);
      }
      
      // appContext stays null until this line, so getAppContext() returns null before onCreate
      // runs.
      appContext = this;
      
      //debugging
      AppUtils.debugEnabled = false;      
   }
}
