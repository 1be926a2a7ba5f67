/*
 * Declares the queue table's operations on QueueObject rows, keyed by eid and aid: inserts,
 * deletes, a bulk update, plain lists by aid or name, and LiveData views of the rows, their count
 * and whether an eid is queued.
 */
package app.dao;

import androidx.lifecycle.LiveData;

import java.util.List;

import knf.kuma.pojos.QueueObject;

public interface QueueDao {
    void insert(QueueObject queue);

    void insertAll(List<? extends QueueObject> list);

    void delete(QueueObject queue);

    void deleteList(List<QueueObject> list);

    void deleteByEid(String eid);

    void deleteAll();

    void updateAll(QueueObject... queue);

    List<QueueObject> getByAid(String aid);

    List<QueueObject> getAllByAid(String aid);

    List<QueueObject> getAllByName();

    LiveData<List<QueueObject>> getAll();

    LiveData<List<QueueObject>> getAllByTime();

    LiveData<Integer> observeCount();

    int countByAid(String aid);

    boolean existsByEid(String eid);

    LiveData<Boolean> observeExistsByEid(String eid);
}
