/*
 * Binds a list of JustAddedMessages to sharelistlayout cells that show an app name and an icon.
 * Each cell is sized from the screen width so that three fit in a row.
 */
package get.techsolutionweather.space.NavigiationDrawer;

import android.app.Activity;
import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import get.techsolutionweather.space.Movies.Movie.JustAdded.JustAddedMessages;
import get.techsolutionweather.space.R;

import java.util.List;

public class ShareAdapter extends RecyclerView.Adapter<ShareAdapter.RecyclerViewHolder> {
    private List<JustAddedMessages> productList;
    private Activity activity;

    public ShareAdapter( Activity activity, List<JustAddedMessages> productList  ) {
        this.productList = productList;
        this.activity = activity;
    }

    @Override
    public RecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(activity).inflate(R.layout.sharelistlayout, parent, false);
        return new RecyclerViewHolder(itemView,activity,productList);
    }


    @Override
    public void onBindViewHolder(RecyclerViewHolder holder, int position) {

        JustAddedMessages item = productList.get(position);
        holder.appName.setText(item.getAppName());
        holder.icon.setImageDrawable(item.getIcon());
//        For Calculate view width
        int pixelSizeWidth = pxToDp(activity.getWindowManager().getDefaultDisplay().getWidth())/3-25;
//        Applying Width and Height to View
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams( dpToPx(pixelSizeWidth),dpToPx(90));
        holder.rootLayout.setLayoutParams(params);
    }

    @Override
    public int getItemCount() {
        // A null list is treated as empty.
        return   productList == null ? 0 : productList.size();
    }


    private int dpToPx(int dp) {
        // Uses the system display density. The cast truncates, so 95 dp at density 2.75 gives 261
        // px.
        return (int) (dp * Resources.getSystem().getDisplayMetrics().density);
    }
    private int  pxToDp(int px) {
        return (int) (px / Resources.getSystem().getDisplayMetrics().density);
    }

    public static class RecyclerViewHolder extends RecyclerView.ViewHolder{
        TextView appName;
        ImageView icon;
        LinearLayout rootLayout;
        public RecyclerViewHolder(View view , Activity activity, List<JustAddedMessages> productList ) {
            super(view);
            appName = view.findViewById(R.id.appName);
            icon = view.findViewById(R.id.icon);
            rootLayout = view.findViewById(R.id.rootLayout);
        }
    }

}
