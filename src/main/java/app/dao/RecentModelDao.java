package app.dao;

import android.database.Cursor;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import app.ui.player.RecentModel;
import kotlinx.coroutines.flow.Flow;
import m1.f0_2;
import m1.f_2;
import m1.k_2;
import m1.w_2;
import m1.z_2;
import p1.a_2;
import p1.b_2;
import t1.n_2;

/**
 * Data access for RecentModel rows: a bulk upsert and an ordered read. The column list in the
 * insert SQL and the bind indexes in i must stay in the same order.
 */
public final class RecentModelDao implements RecentModelDataSource {
    private final w_2 database;
    private final k_2<RecentModel> insertAdapter;
    private final f0_2 deleteAdapter;

    public RecentModelDao(final w_2 database) {
        this.database = database;
        this.insertAdapter = new k_2<RecentModel>(database) {
            @Override
            public String e() {
                // INSERT OR REPLACE means a row whose key already exists is replaced, not
                // rejected. If one list holds the same key twice, the later element wins.
                return "INSERT OR REPLACE INTO `RecentModel` (`key`,`aid`,`name`,`chapter`,`chapterUrl`,`img`) VALUES (?,?,?,?,?,?)";
            }
            // Binds the entity's columns to the insert statement
            @Override
            public void i(n_2 stmt, RecentModel value) {
                // The key is bound with no null check. The five string fields bind SQL NULL when
                // they are null, so indexes 2 to 6 follow the column order above.
                stmt.y1(1, value.key);
                if (value.aid == null) stmt.e2(2);
                else stmt.c1(2, value.aid);
                if (value.name == null) stmt.e2(3);
                else stmt.c1(3, value.name);
                if (value.chapter == null) stmt.e2(4);
                else stmt.c1(4, value.chapter);
                if (value.chapterUrl == null) stmt.e2(5);
                else stmt.c1(5, value.chapterUrl);
                if (value.img == null) stmt.e2(6);
                else stmt.c1(6, value.img);
            }
        };
        this.deleteAdapter = new f0_2(database) {
            @Override
            public String e() {
                return "DELETE FROM recentmodel";
            }
        };
    }

    public static List<Class<?>> getRequiredConverters() { return Collections.emptyList(); }

    // Inserts the whole list inside one transaction
    @Override
    public void insert(List<? extends RecentModel> data) {
        // These two calls sit outside the try, so if either throws, j is never reached. G runs
        // only if the batch insert finished without throwing, while j runs whenever e returned.
        database.d();
        database.e();
        try {
            insertAdapter.j(data);
            database.G();
        } finally {
            database.j();
        }
    }

    // Observable query over the recentmodel table
    @Override
    public Flow<List<RecentModel>> observeAll() {
        // Rows come back in ascending key order. The query takes no bound arguments.
        final z_2 query = z_2.h("SELECT * FROM recentmodel ORDER BY `key`", 0);
        return f_2.a(database, false, new String[]{"recentmodel"},
                new Callable<List<RecentModel>>() {
                    @Override
                    public List<RecentModel> call() throws Exception {
                        final Cursor cur = b_2.c(database, query, false, null);
                        try {
                            // Columns are looked up by name, so the column order produced by
                            // SELECT * does not matter here.
                            final int keyIndex = a_2.e(cur, "key");
                            final int aidIndex = a_2.e(cur, "aid");
                            final int nameIndex = a_2.e(cur, "name");
                            final int chapterIndex = a_2.e(cur, "chapter");
                            final int chapterUrlIndex = a_2.e(cur, "chapterUrl");
                            final int imgIndex = a_2.e(cur, "img");
                            // An empty table yields an empty list, never null.
                            final List<RecentModel> result = new ArrayList<RecentModel>(cur.getCount());
                            while(cur.moveToNext()) {
                                final RecentModel item;
                                item = new RecentModel();
                                final int tmpKey;
                                tmpKey = cur.getInt(keyIndex);
                                item.key = tmpKey;
                                if (cur.isNull(aidIndex)) {
                                    item.aid = null;
                                } else {
                                    item.aid = cur.getString(aidIndex);
                                }
                                if (cur.isNull(nameIndex)) {
                                    item.name = null;
                                } else {
                                    item.name = cur.getString(nameIndex);
                                }
                                if (cur.isNull(chapterIndex)) {
                                    item.chapter = null;
                                } else {
                                    item.chapter = cur.getString(chapterIndex);
                                }
                                if (cur.isNull(chapterUrlIndex)) {
                                    item.chapterUrl = null;
                                } else {
                                    item.chapterUrl = cur.getString(chapterUrlIndex);
                                }
                                if (cur.isNull(imgIndex)) {
                                    item.img = null;
                                } else {
                                    item.img = cur.getString(imgIndex);
                                }
                                result.add(item);
                            }
                            return result;
                        } finally {
                            // The cursor is closed even when a column lookup or read throws.
                            cur.close();
                        }
                    }

                    @Override
                    protected void finalize() {
                        query.w();
                    }
                });
    }
}
