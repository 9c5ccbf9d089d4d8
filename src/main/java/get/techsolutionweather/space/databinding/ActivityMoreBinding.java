/*
 * Binds the eleven id-bearing views of the activity_more layout, including a RecyclerView inside a
 * SwipeRefreshLayout and a progress bar, under a RelativeLayout root. inflate creates the tree,
 * optionally adds it to a parent, and passes the root to bind. bind checks every view in a fixed
 * order, and only a complete set reaches the private constructor, so no public field is ever null.
 * The binding does no wiring of its own: adapters, refresh listeners and visibility changes are
 * left to whoever holds it.
 */
package get.techsolutionweather.space.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

import get.techsolutionweather.space.R;

public final class ActivityMoreBinding implements ViewBinding {
    /**
     * Returned by getRoot. It is typed as RelativeLayout because bind casts the received view to
     * that type.
     */
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final RelativeLayout adverstimentLayout;

    @NonNull
    public final RelativeLayout backButton;

    /**
     * Typed LinearLayout here, although the same banner_container id is bound as a RelativeLayout
     * in another layout. Each binding follows its own layout's declaration.
     */
    @NonNull
    public final LinearLayout bannerContainer;

    @NonNull
    public final RelativeLayout gridViewImage;

    @NonNull
    public final RelativeLayout listViewImage;

    @NonNull
    public final ProgressBar loadingBar;

    /**
     * Only its presence is checked. No adapter or layout manager is set, so both must be supplied
     * by the caller before items can show.
     */
    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final RelativeLayout scrollUpImage;

    /**
     * Resolved separately from recyclerView. Whether recyclerView sits inside it is decided by the
     * layout, not checked here.
     */
    @NonNull
    public final SwipeRefreshLayout swipeRefreshLayout;

    @NonNull
    public final TextView title;

    /**
     * Resolved from R.id.tollbar exactly as spelled. Renaming the id in the layout without
     * changing this lookup makes bind throw.
     */
    @NonNull
    public final CardView tollbar;

    private ActivityMoreBinding(@NonNull RelativeLayout rootView,
            @NonNull RelativeLayout adverstimentLayout, @NonNull RelativeLayout backButton,
            @NonNull LinearLayout bannerContainer, @NonNull RelativeLayout gridViewImage,
            @NonNull RelativeLayout listViewImage, @NonNull ProgressBar loadingBar,
            @NonNull RecyclerView recyclerView, @NonNull RelativeLayout scrollUpImage,
            @NonNull SwipeRefreshLayout swipeRefreshLayout, @NonNull TextView title,
            @NonNull CardView tollbar) {
        this.rootView = rootView;
        this.adverstimentLayout = adverstimentLayout;
        this.backButton = backButton;
        this.bannerContainer = bannerContainer;
        this.gridViewImage = gridViewImage;
        this.listViewImage = listViewImage;
        this.loadingBar = loadingBar;
        this.recyclerView = recyclerView;
        this.scrollUpImage = scrollUpImage;
        this.swipeRefreshLayout = swipeRefreshLayout;
        this.title = title;
        this.tollbar = tollbar;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityMoreBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates without a parent, so the root's layout_ attributes are not applied until the
        // caller places it.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityMoreBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attachToRoot false makes the result the layout root, which bind casts.
        // Adding the view to a non-null parent afterwards gives the same attached tree.
        View root = inflater.inflate(R.layout.activity_more, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityMoreBinding bind(@NonNull View rootView) {
        // Looks up each required view in turn; on the first missing one, leaves the block
        // with its id so the error can name it.
        int id;
        // A break leaves with id set to the lookup that failed. For example, if both loadingBar
        // and title are missing, loadingBar is checked first and is the one reported.
        missingId: {
            id = R.id.adverstimentLayout;
            RelativeLayout adverstimentLayout = rootView.findViewById(id);
            if (adverstimentLayout == null) {
                break missingId;
            }

            id = R.id.backButton;
            RelativeLayout backButton = rootView.findViewById(id);
            if (backButton == null) {
                break missingId;
            }

            id = R.id.banner_container;
            LinearLayout bannerContainer = rootView.findViewById(id);
            if (bannerContainer == null) {
                break missingId;
            }

            id = R.id.gridViewImage;
            RelativeLayout gridViewImage = rootView.findViewById(id);
            if (gridViewImage == null) {
                break missingId;
            }

            id = R.id.listViewImage;
            RelativeLayout listViewImage = rootView.findViewById(id);
            if (listViewImage == null) {
                break missingId;
            }

            id = R.id.loadingBar;
            ProgressBar loadingBar = rootView.findViewById(id);
            if (loadingBar == null) {
                break missingId;
            }

            id = R.id.recyclerView;
            RecyclerView recyclerView = rootView.findViewById(id);
            if (recyclerView == null) {
                break missingId;
            }

            id = R.id.scrollUpImage;
            RelativeLayout scrollUpImage = rootView.findViewById(id);
            if (scrollUpImage == null) {
                break missingId;
            }

            id = R.id.swipeRefreshLayout;
            SwipeRefreshLayout swipeRefreshLayout = rootView.findViewById(id);
            if (swipeRefreshLayout == null) {
                break missingId;
            }

            id = R.id.title;
            TextView title = rootView.findViewById(id);
            if (title == null) {
                break missingId;
            }

            id = R.id.tollbar;
            CardView tollbar = rootView.findViewById(id);
            if (tollbar == null) {
                break missingId;
            }

            // The cast fails with ClassCastException if the layout's top view is not a
            // RelativeLayout, even when all eleven children were found.
            return new ActivityMoreBinding((RelativeLayout) rootView, adverstimentLayout,
                    backButton, bannerContainer, gridViewImage, listViewImage, loadingBar,
                    recyclerView, scrollUpImage, swipeRefreshLayout, title, tollbar);
        }
        // getResourceName maps the failed id to its readable resource name for the exception
        // message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
