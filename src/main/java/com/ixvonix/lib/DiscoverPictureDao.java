/*
 * Room DAO for the discover_picture_info table, keyed by a user id and a date string. A nested
 * helper saves a list of painting task briefs as Gson JSON for the current user and today. It
 * looks up today's row and inserts one if none exists, otherwise it overwrites that row's json
 * column. A null user id is stored and queried as an empty string everywhere in the helper.
 */
package com.ixvonix.lib;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.Query;
import androidx.room.Transaction;

import com.google.gson.Gson;
import com.norsalix.art.database.entity.DiscoverPictureInfo;
import com.norsalix.art.model.PaintingTaskBrief;

import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

@Dao
public interface DiscoverPictureDao {

    /**
     * Returns the row id that Room reports for the inserted entity.
     */
    @Insert
    long insertInfo (@NotNull DiscoverPictureInfo info);

    /**
     * Returns the number of rows changed, which is zero when no row matches both the user and the
     * date.
     */
    @Query("UPDATE discover_picture_info SET json = :json WHERE user_id = :userId AND date = :date")
    int updateInfo (@NotNull String userId, @NotNull String date, @Nullable String json);

    /**
     * Returns null when nothing matches. If several rows share the key, LIMIT 1 keeps one.
     */
    @Nullable
    @Query("SELECT * FROM discover_picture_info WHERE user_id = :userId AND date = :date LIMIT 1")
    DiscoverPictureInfo findInfo (@NotNull String userId, @NotNull String date);

    final class DiscoverPictureDaoHelper {

        /**
         * A signed-out user is looked up under "". The date key is always
         * DebugLog.getToday(), so lookups and writes use the same key.
         */
        public static DiscoverPictureInfo findInfo(DiscoverPictureDao dao) {
            String userId = PreferenceLogger.getUserId();
            return dao.findInfo(userId == null ? "" :  userId, DebugLog.getToday());
        }


        /**
         * Same lookup as above, made through the transaction DAO type.
         */
        public static DiscoverPictureInfo findInfo(DiscoverPictureTransactionDao dao) {
            String userId = PreferenceLogger.getUserId();
            return dao.findInfo(userId == null ? "" :  userId, DebugLog.getToday());
        }


        @Transaction
        public static void saveTasks(@NotNull DiscoverPictureTransactionDao dao, @Nullable List briefs) {
            DiscoverPictureInfo info = DiscoverPictureDaoHelper.findInfo(dao);

            // Insert-or-update: the first save of a day inserts a row, and later saves that day
            // replace its stored JSON.
            if (info == null) {
                String userId = PreferenceLogger.getUserId();
                String json = new Gson().toJson(briefs);
                String todaySeedTime = DebugLog.getToday();
                // The leading constructor argument is 1 here and 2 in the other overload. The
                // remaining arguments are the user id, the JSON, today's key and 0.
                dao.insertInfo(new DiscoverPictureInfo(1, 1,  userId == null ? "" :  userId,  json == null ? "" :  json, todaySeedTime, 0));
            } else {
                String json = new Gson().toJson(briefs);
                String userId = PreferenceLogger.getUserId();
                dao.updateInfo(userId == null ? "" : userId, DebugLog.getToday(), json);
            }
        }


        @Transaction
        public static void saveTasks(@NotNull DiscoverPictureDao dao, @Nullable List<PaintingTaskBrief> briefs) {
            DiscoverPictureInfo info = DiscoverPictureDaoHelper.findInfo(dao);

            // Same insert-or-update flow, but through the plain DAO with typed briefs.
            if (info == null) {
                String userId = PreferenceLogger.getUserId();
                String json = new Gson().toJson(briefs);
                String todaySeedTime = DebugLog.getToday();
                dao.insertInfo(new DiscoverPictureInfo(2, 1, userId == null ? "" : userId, json == null ? "" :  json, todaySeedTime, 0));
            } else {
                String json = new Gson().toJson(briefs);
                String userId = PreferenceLogger.getUserId();
                dao.updateInfo(userId == null ? "" :  userId, DebugLog.getToday(), json);
            }
        }
    }


}
