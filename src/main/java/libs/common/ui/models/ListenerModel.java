/*
 * ViewModel that receives network results and passes them through a ListenerHandler to
 * onRegularMessage or onSpecialMessage. It registers through onEventBusAttached in its constructor
 * and is removed from the RequestService in onCleared. Setting the destroyed flag makes isAlive
 * false, so results already queued are dropped.
 */
package libs.common.ui.models;

import android.arch.lifecycle.ViewModel;
import android.os.Message;

import libs.common.net.api.ResultListener;
import libs.common.net.task.NetworkTask;
import libs.common.request.RequestService;
import libs.common.ui.handler.ListenerHandler;

public class ListenerModel extends ViewModel
    implements ResultListener, ListenerHandler.HandlerCallback {

  private boolean destroyed;

  private ListenerHandler handler = new ListenerHandler(this);

  public ListenerModel() {
    // The constructor calls an overridable hook, so a subclass override runs before that
    // subclass's own field initializers.
    onEventBusAttached(getEventBus());
  }

  @Override
  protected void onCleared() {
    super.onCleared();
    // Set before removing the listener, so any message still in the handler's queue is ignored
    // when it is handled.
    destroyed = true;
    getEventBus().removeListener(this);
  }

  @Override
  public void onResult(NetworkTask task, Message result) {
    this.handler.onResult(task, result);
  }

  @Override
  public boolean isAlive() {
    return !destroyed;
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
