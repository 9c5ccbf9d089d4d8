/*
 * Binds the five id-bearing views of the activity_new_information layout under a RelativeLayout
 * root. inflate creates the tree and delegates to bind. bind finds each view by id and either
 * returns a binding with all five non-null or throws naming the first absent id.
 */
package get.techsolutionweather.space.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import get.techsolutionweather.space.R;

public final class ActivityNewInformationBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    /**
     * Bound as a CardView from R.id.betlayout. A view of another type under that id throws
     * ClassCastException in bind.
     */
    @NonNull
    public final CardView betlayout;

    @NonNull
    public final ImageView imageView;

    @NonNull
    public final TextView message;

    @NonNull
    public final TextView title;

    @NonNull
    public final Toolbar toolBar;

    /**
     * Private, so a binding exists only after bind has found all five views.
     */
    private ActivityNewInformationBinding(@NonNull RelativeLayout rootView,
            @NonNull CardView betlayout, @NonNull ImageView imageView, @NonNull TextView message,
            @NonNull TextView title, @NonNull Toolbar toolBar) {
        this.rootView = rootView;
        this.betlayout = betlayout;
        this.imageView = imageView;
        this.message = message;
        this.title = title;
        this.toolBar = toolBar;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityNewInformationBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityNewInformationBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false so the returned view is the layout's own root, not the parent. The
        // optional addView below then needs a non-null parent.
        View root = inflater.inflate(R.layout.activity_new_information, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityNewInformationBinding bind(@NonNull View rootView) {
        // Looks up each required view in turn; on the first missing one, leaves the block
        // with its id so the error can name it.
        int id;
        // Lookups run betlayout, imageView, message, title, tool_bar in that order. The first one
        // that returns null stops the search and is the one reported.
        missingId: {
            id = R.id.betlayout;
            CardView betlayout = rootView.findViewById(id);
            if (betlayout == null) {
                break missingId;
            }

            id = R.id.imageView;
            ImageView imageView = rootView.findViewById(id);
            if (imageView == null) {
                break missingId;
            }

            id = R.id.message;
            TextView message = rootView.findViewById(id);
            if (message == null) {
                break missingId;
            }

            id = R.id.title;
            TextView title = rootView.findViewById(id);
            if (title == null) {
                break missingId;
            }

            id = R.id.tool_bar;
            Toolbar toolBar = rootView.findViewById(id);
            if (toolBar == null) {
                break missingId;
            }

            // The cast requires the layout's top view to be a RelativeLayout.
            return new ActivityNewInformationBinding((RelativeLayout) rootView, betlayout,
                    imageView, message, title, toolBar);
        }
        // Produces the readable resource name of the id that failed, for the exception below.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
