package dao;

import androidx.lifecycle.LiveData;

import java.util.List;

import knf.kuma.pojos.SeeingObject;

/**
 * DAO of the SeeingObject table: the list the seeing screen shows.
 */
public interface SeeingDao {
    LiveData<List<SeeingObject>> getAll();
}
