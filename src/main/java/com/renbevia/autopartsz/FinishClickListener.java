/*
 * Click listener that closes a screen by finishing the activity reached through
 * ShowMessageRunnable's callback.
 */
package com.renbevia.autopartsz;

import android.view.View;

class FinishClickListener implements View.OnClickListener {
   final ShowMessageRunnable host;

   
   FinishClickListener(ShowMessageRunnable showMessageRunnable) {
      host = showMessageRunnable;
   }
   
   @Override
   public void onClick(View view) {
      host.callback.activity.finish();     
   }   
}
