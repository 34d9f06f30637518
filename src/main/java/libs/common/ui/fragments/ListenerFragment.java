/*
 * Base support fragment that receives network results and forwards them through a ListenerHandler.
 * Results are delivered to onRegularMessage or onSpecialMessage only while the fragment passes the
 * validity check. Subclasses register with the RequestService in onEventBusAttached once the view
 * exists, and the fragment is removed from it when the view is destroyed.
 */
package libs.common.ui.fragments;

import android.os.Bundle;
import android.os.Message;
import android.view.View;

import libs.common.utils.ActivityUtils;
import libs.common.net.api.ResultListener;
import libs.common.net.task.NetworkTask;
import libs.common.request.RequestService;
import libs.common.ui.handler.ListenerHandler;

public abstract class ListenerFragment extends android.support.v4.app.Fragment
    implements ResultListener, ListenerHandler.HandlerCallback {

  private ListenerHandler handler = new ListenerHandler(this);

  @Override
  public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    // Registration is tied to the view lifecycle, so it can run again when the fragment's view is
    // re-created.
    onEventBusAttached(getEventBus());
  }

  @Override
  public void onDestroyView() {
    super.onDestroyView();
    // Removes this fragment as a listener so that a destroyed view no longer receives results.
    getEventBus().removeListener(this);
  }

  @Override
  public void onResult(NetworkTask task, Message result) {
    // Hands the result to the handler, which copies it and delivers it later on its own thread.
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

  protected ListenerHandler getHandler() {
    return handler;
  }

  @Override
  public void onSpecialMessage(Message result) {

  }
}
