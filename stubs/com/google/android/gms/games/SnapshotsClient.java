// Stand-in for Play Games' SnapshotsClient: saved games kept in the store; a conflict while another device's copy waits.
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
        private final SnapshotConflict conflict;

        DataOrConflict(T data, SnapshotConflict conflict) {
            this.data = data;
            this.conflict = conflict;
        }

        public boolean isConflict() {
            return conflict != null;
        }

        public T getData() {
            return data;
        }

        public SnapshotConflict getConflict() {
            return conflict;
        }
    }

    /** The player's saved copy, open, while another device's copy waits; named by the saved game's id. */
    public static class SnapshotConflict {
        private final Snapshot snapshot;

        SnapshotConflict(Snapshot snapshot) {
            this.snapshot = snapshot;
        }

        /**
         * The conflict id is the saved game's own id here. Play Games gives a conflict an id of
         * its own.
         */
        public String getConflictId() {
            return snapshot.getMetadata().getSnapshotId();
        }

        public Snapshot getSnapshot() {
            return snapshot;
        }
    }

    public Task<Intent> getSelectSnapshotIntent(String title, boolean allowAddButton, boolean allowDelete,
                                                int maxSnapshots) {
        return screen("SELECT_SNAPSHOT");
    }

    public Task<AnnotatedData<SnapshotMetadataBuffer>> load(boolean forceReload) {
        // forceReload is ignored.
        return load(() -> new SnapshotMetadataBuffer(new ArrayList<>(store.snapshots.values())));
    }

    public Task<DataOrConflict<Snapshot>> open(String name, boolean createIfNotFound, int conflictPolicy) {
        return call(() -> {
            if (createIfNotFound && !store.snapshots.containsKey(name)) {
                store.snapshots.put(name, new SnapshotMetadata(store.newId("snapshot"), name, store.game, me));
                store.snapshotBytes.put(name, new byte[0]);
            }
            SnapshotMetadata metadata = GamesStore.found(store.snapshots.get(name), "snapshot " + name);
            // Any policy other than -1 returns the saved copy and leaves a waiting copy in place.
            // Play Games resolves the conflict by the given policy instead.
            Snapshot snapshot = new Snapshot(metadata, new SnapshotContents(store.snapshotBytes.get(name)));
            // -1, manual resolution, is the one policy the plug-in asks for: a waiting copy goes back to it.
            return conflictPolicy == -1 && store.snapshotConflicts.containsKey(name)
                    ? new DataOrConflict<>(null, new SnapshotConflict(snapshot)) : new DataOrConflict<>(snapshot, null);
        });
    }

    /** Keeps the bytes of the given copy over the waiting one and gives that saved game open again. */
    public Task<DataOrConflict<Snapshot>> resolveConflict(String conflictId, Snapshot snapshot) {
        return call(() -> {
            SnapshotMetadata metadata = snapshot.getMetadata();
            String name = metadata.getUniqueName();
            if (!conflictId.equals(metadata.getSnapshotId()) || store.snapshotConflicts.remove(name) == null) {
                throw GamesStore.error(GamesStore.ERROR, "unknown conflict " + conflictId);
            }
            store.snapshotBytes.put(name, snapshot.getSnapshotContents().readFully());
            snapshot.getSnapshotContents().close();
            return new DataOrConflict<>(new Snapshot(metadata, new SnapshotContents(store.snapshotBytes.get(name))), null);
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
                // Only the cover image's aspect ratio is kept; the image itself is not stored.
                // Play Games saves the image with the game.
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
