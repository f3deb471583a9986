// Stand-in for Play Games' SnapshotsClient: saved games kept in the store; never a conflict.
package com.google.android.gms.games;

import android.app.Activity;
import android.content.Intent;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.games.snapshot.Snapshot;
import com.google.android.gms.games.snapshot.SnapshotContents;
import com.google.android.gms.games.snapshot.SnapshotMetadata;
import com.google.android.gms.games.snapshot.SnapshotMetadataBuffer;
import com.google.android.gms.games.snapshot.SnapshotMetadataChange;
import com.google.android.gms.tasks.Task;

import java.util.ArrayList;

public class SnapshotsClient extends StoreClient {
    SnapshotsClient(Activity activity, GoogleSignInAccount account) {
        super(activity, account);
    }

    public static class DataOrConflict<T> {
        private final T data;

        DataOrConflict(T data) {
            this.data = data;
        }

        public boolean isConflict() {
            return false;
        }

        public T getData() {
            return data;
        }

        public SnapshotConflict getConflict() {
            return null;
        }
    }

    /** Never made: the store has no conflicts. */
    public static class SnapshotConflict {
        public Snapshot getSnapshot() {
            return null;
        }
    }

    public Task<Intent> getSelectSnapshotIntent(String title, boolean allowAddButton, boolean allowDelete,
                                                int maxSnapshots) {
        return screen("SELECT_SNAPSHOT");
    }

    public Task<AnnotatedData<SnapshotMetadataBuffer>> load(boolean forceReload) {
        return load(() -> new SnapshotMetadataBuffer(new ArrayList<>(store.snapshots.values())));
    }

    public Task<DataOrConflict<Snapshot>> open(String name, boolean createIfNotFound, int conflictPolicy) {
        return call(() -> {
            if (createIfNotFound && !store.snapshots.containsKey(name)) {
                store.snapshots.put(name, new SnapshotMetadata(store.newId("snapshot"), name, store.game, me));
                store.snapshotBytes.put(name, new byte[0]);
            }
            SnapshotMetadata metadata = GamesStore.found(store.snapshots.get(name), "snapshot " + name);
            return new DataOrConflict<>(new Snapshot(metadata, new SnapshotContents(store.snapshotBytes.get(name))));
        });
    }

    public Task<SnapshotMetadata> commitAndClose(Snapshot snapshot, SnapshotMetadataChange change) {
        return call(() -> {
            SnapshotMetadata metadata = snapshot.getMetadata();
            store.snapshotBytes.put(metadata.getUniqueName(), snapshot.getSnapshotContents().readFully());
            if (change.description != null) {
                metadata.description = change.description;
            }
            if (change.coverImage != null) {
                metadata.coverImageAspectRatio = (float) change.coverImage.getWidth() / change.coverImage.getHeight();
            }
            metadata.lastModifiedTimestamp = System.currentTimeMillis();
            snapshot.getSnapshotContents().close();
            return metadata;
        });
    }

    public Task<String> delete(SnapshotMetadata metadata) {
        return call(() -> {
            GamesStore.found(store.snapshots.remove(metadata.getUniqueName()), "snapshot " + metadata.getUniqueName());
            store.snapshotBytes.remove(metadata.getUniqueName());
            return metadata.getSnapshotId();
        });
    }
}
