/*
 * Builds the share section of a list from the activities ActivityQuery returns, with one clickable
 * ShareItem per activity. Each item launches ProcessTextAction kind 0 with the captured text and
 * selection. Both shared function objects are created once, when the class loads.
 */
package app.share;

import android.content.Context;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;

import app.coroutines.ActivityQuery;

import builders.ShareListBuilder;

import java.util.List;

import menu.GroupMarker;
import menu.ItemKey;
import menu.ShareItem;

import scopes.ShareTargetScope;

import androidx.compose.ui.text.TextRange;

public abstract class ShareTargets {

    public static final ActivityQuery activityQuery = new ActivityQuery(26);

    public static final ProcessTextAction processTextAction = new ProcessTextAction(0);

    // Adds one item per activity that can process the selected text, framed by group markers
    public static final void populateShareTargets(final ShareTargetScope shareTargetScope, Context context, boolean readOnly, String text, long selection) {
        // Nothing is added for a collapsed selection or empty text. An empty query result also
        // returns before any marker is added, so no empty group appears.
        if (TextRange.isCollapsed(selection) || text.length() == 0) {
            return;
        }

        PackageManager packageManager = context.getPackageManager();
        List list = (List) activityQuery.query(context);
        if (list.isEmpty()) {
            return;
        }

        ShareListBuilder shareListBuilder = shareTargetScope.builder;
        shareListBuilder.add(GroupMarker.MARKER);

        int size = list.size();
        // Items are keyed by their position in the query result and labelled with the label loaded
        // through PackageManager.
        for (int index = 0; index < size; index++) {
            final ResolveInfo resolveInfo = (ResolveInfo) list.get(index);
            shareListBuilder.add(new ShareItem(
                    new ItemKey(index),
                    resolveInfo.loadLabel(packageManager).toString(),
                    0,
                    new ShareTargetClick(context, resolveInfo, readOnly, text, selection)
            ));
        }
        shareListBuilder.add(GroupMarker.MARKER);
    }
}
