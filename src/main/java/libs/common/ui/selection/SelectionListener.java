package libs.common.ui.selection;

import android.view.View;
import android.widget.AdapterView;

/**
 * Item selection listener that does nothing, so subclasses override only what they need.
 */
public class SelectionListener implements AdapterView.OnItemSelectedListener {

  @Override
  public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
  }

  /**
   * Called when the selection disappears, for example when the adapter becomes empty; ignored
   * here.
   */
  @Override
  public void onNothingSelected(AdapterView<?> parent) {
  }
}
