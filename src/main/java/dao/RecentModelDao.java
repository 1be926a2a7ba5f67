/*
 * Declares storage operations for recent models: inserting a batch of any RecentModel subtype,
 * clearing them all, and observing every entry as a coroutine Flow of lists.
 */
package dao;

import java.util.List;

import app.ui.player.RecentModel;
import kotlinx.coroutines.flow.Flow;

public interface RecentModelDao {
    void insert(List<? extends RecentModel> data);

    void clear();

    Flow<List<RecentModel>> observeAll();
}
