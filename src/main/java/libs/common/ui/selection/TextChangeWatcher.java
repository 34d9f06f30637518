package libs.common.ui.selection;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

/**
 * Text watcher that does nothing, so subclasses override only what they need. It does not add
 * itself to the field; the caller does that.
 */
public class TextChangeWatcher implements TextWatcher {

  /**
   * No subclass reads the field back, so it is not kept.
   */
  public TextChangeWatcher(EditText editText) {
  }

  @Override
  public void beforeTextChanged(CharSequence s, int start, int count, int after) {
  }

  @Override
  public void onTextChanged(CharSequence s, int start, int before, int count) {
  }

  @Override
  public void afterTextChanged(Editable s) {
  }
}
