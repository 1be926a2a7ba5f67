/*
 * Stores recent entries as a list and reads them back: all at once, as observable LiveData, or as
 * summaries.
 */
package dao;

import androidx.lifecycle.LiveData;

import java.util.List;

import app.ui.player.RecentSummary;
import knf.kuma.pojos.RecentObject;

public interface RecentDao {
    void insert(List<RecentObject> data);

    LiveData<List<RecentObject>> observeAll();

    List<RecentSummary> getSummaries();

    List<RecentObject> getAll();
}
