/*
 * Preference-screen counterpart of ListenerFragment with the same wiring. Results from the
 * RequestService pass through a ListenerHandler and reach onRegularMessage or onSpecialMessage
 * only while the fragment is valid. Subclasses register in onEventBusAttached after the view is
 * created, and the fragment is removed as a listener in onDestroyView.
 */
package libs.common.ui.fragments;

import android.os.Bundle;
import android.os.Message;
import android.support.v7.preference.PreferenceFragmentCompat;
import android.view.View;

import libs.common.utils.ActivityUtils;
import libs.common.net.api.ResultListener;
import libs.common.net.task.NetworkTask;
import libs.common.request.RequestService;
import libs.common.ui.handler.ListenerHandler;

public abstract class ListenerPreferenceFragment extends PreferenceFragmentCompat
    implements ResultListener, ListenerHandler.HandlerCallback {

  private ListenerHandler handler = new ListenerHandler(this);

  @Override
  public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    // Runs after the preference view exists, so subclasses can safely register here and update the
    // screen when results arrive.
    onEventBusAttached(getEventBus());
  }

  @Override
  public void onDestroyView() {
    super.onDestroyView();
    // Pairs with the registration above. Without it, results would keep arriving after the view is
    // gone.
    getEventBus().removeListener(this);
  }

  @Override
  public void onResult(NetworkTask task, Message result) {
    this.handler.onResult(task, result);
  }

  @Override
  public boolean isAlive() {
    return ActivityUtils.FragmentUtils.isValid(this);
  }

  protected RequestService getEventBus() {
    return RequestService.getInstance();
  }

  protected void onEventBusAttached(RequestService eventBus) {

  }

  @Override
  public void onRegularMessage(Message result) {

  }

  @Override
  public void onSpecialMessage(Message result) {

  }
}
