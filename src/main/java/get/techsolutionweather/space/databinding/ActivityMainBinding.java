/*
 * Binds the two buttons of the activity_main layout under a LinearLayout root. inflate builds the
 * tree and passes it to bind. bind finds btnListView and then btnRecyclerView, and either returns
 * a binding holding both or throws naming the first one that is absent.
 */
package get.techsolutionweather.space.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import get.techsolutionweather.space.R;

public final class ActivityMainBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final Button btnListView;

    @NonNull
    public final Button btnRecyclerView;

    /**
     * Private, so instances come only from bind, after both buttons have been checked for null.
     */
    private ActivityMainBinding(@NonNull LinearLayout rootView, @NonNull Button btnListView,
            @NonNull Button btnRecyclerView) {
        this.rootView = rootView;
        this.btnListView = btnListView;
        this.btnRecyclerView = btnRecyclerView;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false keeps the returned view as the layout root rather than the parent.
        // Attaching, when requested, happens afterwards and needs a non-null parent.
        View root = inflater.inflate(R.layout.activity_main, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityMainBinding bind(@NonNull View rootView) {
        // Looks up each required view in turn; on the first missing one, leaves the block
        // with its id so the error can name it.
        int id;
        // If btnListView is absent, the break happens before btnRecyclerView is searched, so the
        // message names only btnListView.
        missingId: {
            id = R.id.btnListView;
            Button btnListView = rootView.findViewById(id);
            if (btnListView == null) {
                break missingId;
            }

            id = R.id.btnRecyclerView;
            Button btnRecyclerView = rootView.findViewById(id);
            if (btnRecyclerView == null) {
                break missingId;
            }

            // The cast requires the layout's top view to be a LinearLayout. Any other root type
            // throws ClassCastException.
            return new ActivityMainBinding((LinearLayout) rootView, btnListView, btnRecyclerView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
