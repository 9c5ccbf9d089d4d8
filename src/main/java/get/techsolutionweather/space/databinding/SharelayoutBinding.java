/*
 * Binds the sharelayout layout, whose root is a RelativeLayout, to two RadioButtons, a RadioGroup
 * named radioGround, an ImageView crossButton and a RecyclerView shareIconList. inflate builds the
 * tree and can attach it to a parent, then bind resolves the five children by id in the order the
 * fields are declared. The binding is constructed only when all five are found. A missing child
 * stops the lookup at once and raises a NullPointerException carrying that id's resource name.
 */
package get.techsolutionweather.space.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import get.techsolutionweather.space.R;

public final class SharelayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RadioButton button1;

  @NonNull
  public final RadioButton button2;

  @NonNull
  public final ImageView crossButton;

  @NonNull
  public final RadioGroup radioGround;

  @NonNull
  public final RecyclerView shareIconList;

  private SharelayoutBinding(@NonNull RelativeLayout rootView, @NonNull RadioButton button1,
      @NonNull RadioButton button2, @NonNull ImageView crossButton,
      @NonNull RadioGroup radioGround, @NonNull RecyclerView shareIconList) {
    this.rootView = rootView;
    this.button1 = button1;
    this.button2 = button2;
    this.crossButton = crossButton;
    this.radioGround = radioGround;
    this.shareIconList = shareIconList;
  }

  @NonNull
  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SharelayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SharelayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.sharelayout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SharelayoutBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // Field names drop the underscore of the ids: button_1 maps to button1 and button_2 to
      // button2.
      id = R.id.button_1;
      RadioButton button1 = rootView.findViewById(id);
      if (button1 == null) {
        break missingId;
      }

      id = R.id.button_2;
      RadioButton button2 = rootView.findViewById(id);
      if (button2 == null) {
        break missingId;
      }

      id = R.id.crossButton;
      ImageView crossButton = rootView.findViewById(id);
      if (crossButton == null) {
        break missingId;
      }

      id = R.id.radioGround;
      RadioGroup radioGround = rootView.findViewById(id);
      if (radioGround == null) {
        break missingId;
      }

      id = R.id.shareIconList;
      // shareIconList is typed as the androidx RecyclerView, so the layout must use that class for
      // this id or the typed lookup fails with ClassCastException.
      RecyclerView shareIconList = rootView.findViewById(id);
      if (shareIconList == null) {
        break missingId;
      }

      // The root is cast to RelativeLayout only after every lookup, matching the return type of
      // getRoot.
      return new SharelayoutBinding((RelativeLayout) rootView, button1, button2, crossButton,
          radioGround, shareIconList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
