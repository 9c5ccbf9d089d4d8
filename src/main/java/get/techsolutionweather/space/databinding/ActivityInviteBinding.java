/*
 * Collects the ten id-bearing views of the activity_invite layout behind one RelativeLayout root.
 * inflate builds the tree without attaching through the inflater, optionally adds it to a parent,
 * then passes the root to bind. bind looks up each view by id in a fixed order and builds the
 * binding only when all ten are present; otherwise it throws an exception naming the first absent
 * id. The result is read-only: each field is final and points at the view found at bind time.
 */
package get.techsolutionweather.space.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;

import get.techsolutionweather.space.R;

public final class ActivityInviteBinding implements ViewBinding {
    /**
     * Kept private and handed out only through getRoot. It is cast from the bound view, so the
     * layout's top view must be a RelativeLayout.
     */
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final ProgressBar linkProgressBar;

    @NonNull
    public final RadioGroup radioGroup;

    /**
     * shareApk and shareLink are looked up separately from radioGroup. Nothing here ties them to
     * that group or reads which one is checked.
     */
    @NonNull
    public final RadioButton shareApk;

    @NonNull
    public final RelativeLayout shareButton;

    @NonNull
    public final TextView shareButtonText;

    @NonNull
    public final ImageView shareImage;

    @NonNull
    public final RadioButton shareLink;

    @NonNull
    public final TextView sharelinkText;

    @NonNull
    public final Button taptoCopy;

    /**
     * Here tool_bar must be an androidx Toolbar. The same id is bound as another widget type in
     * other layouts, so the type always comes from this layout's declaration.
     */
    @NonNull
    public final Toolbar toolBar;

    private ActivityInviteBinding(@NonNull RelativeLayout rootView,
            @NonNull ProgressBar linkProgressBar, @NonNull RadioGroup radioGroup,
            @NonNull RadioButton shareApk, @NonNull RelativeLayout shareButton,
            @NonNull TextView shareButtonText, @NonNull ImageView shareImage,
            @NonNull RadioButton shareLink, @NonNull TextView sharelinkText,
            @NonNull Button taptoCopy, @NonNull Toolbar toolBar) {
        this.rootView = rootView;
        this.linkProgressBar = linkProgressBar;
        this.radioGroup = radioGroup;
        this.shareApk = shareApk;
        this.shareButton = shareButton;
        this.shareButtonText = shareButtonText;
        this.shareImage = shareImage;
        this.shareLink = shareLink;
        this.sharelinkText = sharelinkText;
        this.taptoCopy = taptoCopy;
        this.toolBar = toolBar;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityInviteBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates without a parent, so the caller decides where the returned root is placed.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityInviteBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot stays false so that inflate returns the layout's own root rather than the
        // parent. The cast in bind depends on getting that root.
        View root = inflater.inflate(R.layout.activity_invite, parent, false);
        // parent must be non-null whenever attachToParent is true, because addView is called on it
        // unguarded.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityInviteBinding bind(@NonNull View rootView) {
        // Looks up each required view in turn; on the first missing one, leaves the block
        // with its id so the error can name it.
        int id;
        // Lookups run in field order. The first null breaks out with id still set to the failed
        // id, so only that one id is reported even if later views are also absent.
        missingId: {
            id = R.id.linkProgressBar;
            ProgressBar linkProgressBar = rootView.findViewById(id);
            if (linkProgressBar == null) {
                break missingId;
            }

            id = R.id.radioGroup;
            RadioGroup radioGroup = rootView.findViewById(id);
            if (radioGroup == null) {
                break missingId;
            }

            id = R.id.shareApk;
            RadioButton shareApk = rootView.findViewById(id);
            if (shareApk == null) {
                break missingId;
            }

            id = R.id.shareButton;
            RelativeLayout shareButton = rootView.findViewById(id);
            if (shareButton == null) {
                break missingId;
            }

            id = R.id.shareButtonText;
            TextView shareButtonText = rootView.findViewById(id);
            if (shareButtonText == null) {
                break missingId;
            }

            id = R.id.shareImage;
            ImageView shareImage = rootView.findViewById(id);
            if (shareImage == null) {
                break missingId;
            }

            id = R.id.shareLink;
            RadioButton shareLink = rootView.findViewById(id);
            if (shareLink == null) {
                break missingId;
            }

            id = R.id.sharelinkText;
            TextView sharelinkText = rootView.findViewById(id);
            if (sharelinkText == null) {
                break missingId;
            }

            id = R.id.taptoCopy;
            Button taptoCopy = rootView.findViewById(id);
            if (taptoCopy == null) {
                break missingId;
            }

            id = R.id.tool_bar;
            // The assignment checks the type: a tool_bar view that is not a Toolbar throws
            // ClassCastException rather than reaching the missing-view path.
            Toolbar toolBar = rootView.findViewById(id);
            if (toolBar == null) {
                break missingId;
            }

            return new ActivityInviteBinding((RelativeLayout) rootView, linkProgressBar,
                    radioGroup, shareApk, shareButton, shareButtonText, shareImage, shareLink,
                    sharelinkText, taptoCopy, toolBar);
        }
        // Converts the numeric id into a resource name such as package:id/entry, so the exception
        // names the absent view.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
