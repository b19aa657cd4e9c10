/*
 * Callback interface for binder-style results, with one method per result kind; each method
 * receives a Play services Status together with that kind's result object.
 */
package app.callbacks;

import android.os.IInterface;

import com.google.android.gms.common.api.Status;

import results.DetailsResult;
import results.EntriesResult;
import results.MetadataResult;
import results.UpdateResult;

public interface ResultCallback extends IInterface {
    void onDetails(Status status, DetailsResult result);

    void onEntries(Status status, EntriesResult result);

    void onMetadata(Status status, MetadataResult result);

    void onUpdate(Status status, UpdateResult result);
}
