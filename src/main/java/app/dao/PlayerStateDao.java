/*
 * Stores PlayerState rows and finds one by its title.
 */
package app.dao;

import player.PlayerState;

public interface PlayerStateDao {
    PlayerState findByTitle(String title);

    void insert(PlayerState playerState);
}
