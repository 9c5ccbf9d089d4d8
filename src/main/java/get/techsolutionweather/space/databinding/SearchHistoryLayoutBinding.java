/*
 * Wraps the search_history_layout view tree in a binding that holds its LinearLayout root and
 * three children: a RelativeLayout crossButton, a LinearLayout searchLayout and a TextView
 * searchText. Callers either inflate, which creates the tree from the layout and may attach it to
 * a parent, or call bind on a tree already built; both end in bind. bind checks the children in
 * declaration order and stops at the first one missing.
 */
package get.techsolutionweather.space.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import get.techsolutionweather.space.R;

public final class SearchHistoryLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RelativeLayout crossButton;

  @NonNull
  public final LinearLayout searchLayout;

  @NonNull
  public final TextView searchText;

  private SearchHistoryLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull RelativeLayout crossButton, @NonNull LinearLayout searchLayout,
      @NonNull TextView searchText) {
    this.rootView = rootView;
    this.crossButton = crossButton;
    this.searchLayout = searchLayout;
    this.searchText = searchText;
  }

  @NonNull
  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SearchHistoryLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SearchHistoryLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given only for layout params; attaching is left to the explicit addView below.
    View root = inflater.inflate(R.layout.search_history_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SearchHistoryLayoutBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Each lookup sets id before testing the result, so a break leaves id at the view that was not
    // found. For example, if crossButton exists but searchLayout does not, the message names
    // searchLayout's resource.
    missingId: {
      id = R.id.crossButton;
      RelativeLayout crossButton = rootView.findViewById(id);
      if (crossButton == null) {
        break missingId;
      }

      id = R.id.searchLayout;
      LinearLayout searchLayout = rootView.findViewById(id);
      if (searchLayout == null) {
        break missingId;
      }

      id = R.id.searchText;
      TextView searchText = rootView.findViewById(id);
      if (searchText == null) {
        break missingId;
      }

      // The root is cast only here, after all lookups, so a root that is not a LinearLayout raises
      // ClassCastException rather than the missing-view error.
      return new SearchHistoryLayoutBinding((LinearLayout) rootView, crossButton, searchLayout,
          searchText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
