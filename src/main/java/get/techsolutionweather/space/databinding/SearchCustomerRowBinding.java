/*
 * Binds the search_customer_row layout into typed view references. inflate builds the view tree
 * and can attach it to a parent, then bind looks up each child by id and stores them in a final
 * instance. The root must be a LinearLayout, and it is exposed twice, through getRoot and the
 * rootLayout field. If a looked-up child is absent, bind throws a NullPointerException naming that
 * id's resource instead of returning a partly filled binding.
 */
package get.techsolutionweather.space.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import get.techsolutionweather.space.R;

public final class SearchCustomerRowBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView image;

  @NonNull
  public final LinearLayout rootLayout;

  @NonNull
  public final TextView tvCustomer;

  /**
   * Only bind calls this constructor, and only after every lookup has succeeded, so none of the
   * child fields is null.
   */
  private SearchCustomerRowBinding(@NonNull LinearLayout rootView, @NonNull ImageView image,
      @NonNull LinearLayout rootLayout, @NonNull TextView tvCustomer) {
    this.rootView = rootView;
    this.image = image;
    this.rootLayout = rootLayout;
    this.tvCustomer = tvCustomer;
  }

  @NonNull
  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SearchCustomerRowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SearchCustomerRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater give the root layout params suited
    // to parent without adding it. addView then attaches it only when asked, so attachToParent
    // true needs a non-null parent.
    View root = inflater.inflate(R.layout.search_customer_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SearchCustomerRowBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.image;
      ImageView image = rootView.findViewById(id);
      if (image == null) {
        break missingId;
      }

      // rootLayout is the root itself, not a child found by id. This cast throws
      // ClassCastException if the layout's root is not a LinearLayout.
      LinearLayout rootLayout = (LinearLayout) rootView;

      id = R.id.tvCustomer;
      TextView tvCustomer = rootView.findViewById(id);
      if (tvCustomer == null) {
        break missingId;
      }

      return new SearchCustomerRowBinding((LinearLayout) rootView, image, rootLayout, tvCustomer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
