package libs.common.ui.models;

import android.os.Message;

/**
 * Model that sorts its results into successes and failures: regular messages are successes,
 * special ones (a negative result code in arg1) are errors.
 */
public class CommonModel extends ListenerModel {

  @Override
  public void onRegularMessage(Message result) {
    onSuccess(result);
  }

  @Override
  public void onSpecialMessage(Message result) {
    onError(result);
  }

  public void onSuccess(Message result) {

  }

  public void onError(Message result) {

  }
}
