package com.norsalix.art.model

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import android.util.Log
import com.ixvonix.lib.ExecuteStateRepository
import com.ixvonix.lib.TaskStorage
import com.norsalix.art.database.entity.ExecuteState
import org.json.JSONArray
import org.json.JSONObject
import java.io.File
import java.util.concurrent.Executors
import kotlin.random.Random

/**
 * A picture being coloured: its sections grouped by number, which of them are filled, the selected
 * number, and the files of the task folder. Progress is kept in the folder's "progress" file.
 */
class PaintingTask(
    val id: String,
    private val width: Int,
    private val height: Int,
    val type: Int,
    groups: List<SectionGroup>,
    private val animConfigList: AnimConfigList? = null
) {
    /** Animation layers revealed as sections are filled; index is the section id. */
    class AnimConfig(@JvmField val name: String, @JvmField val index: Int, @JvmField val pathData: String?)

    class AnimConfigList(@JvmField val configs: List<AnimConfig?>)

    fun interface OnActivatedGroupChangedListener {
        fun onActivatedGroupChanged(task: PaintingTask, groupId: Int?)
    }

    /** Groups in number order. */
    val sectionGroupSet: List<SectionGroup> = groups.sortedBy { it.id }

    private val executedIds = LinkedHashSet<Int>()
    private val listeners = ArrayList<OnActivatedGroupChangedListener>()

    /** Folder the progress is saved in; null keeps progress in memory only. */
    @JvmField
    var dir: File? = null

    var executeStatus: ExecuteStatus = ExecuteStatus.None
        private set

    var needLockColor: Boolean = false

    /** The picture's title (from its brief), which saved images are named by. */
    var title: String? = null

    val isJigsaw: Boolean
        get() = type == 2

    /** The selected number; setting it activates that group alone and tells the listeners. */
    var activatedGroup: Int? = null
        set(value) {
            if (field == value) return
            field = value
            for (group in sectionGroupSet) group.activated = group.id == value
            for (l in listeners.toList()) l.onActivatedGroupChanged(this, value)
        }

    fun getWidth(): Int = width

    fun getHeight(): Int = height

    /** The task's size, or [fallback] (e.g. the finished image's) when the content gives none. */
    fun getWidth(fallback: Int): Int = if (width > 0) width else fallback

    fun getHeight(fallback: Int): Int = if (height > 0) height else fallback

    fun addOnActivatedGroupChangedListener(listener: OnActivatedGroupChangedListener?) {
        if (listener != null && !listeners.contains(listener)) listeners.add(listener)
    }

    fun removeOnActivatedGroupChangedListener(listener: OnActivatedGroupChangedListener) {
        listeners.remove(listener)
    }

    fun getSectionGroupById(groupId: Int?): SectionGroup? =
        if (groupId == null) null else sectionGroupSet.firstOrNull { it.id == groupId }

    fun getTotalSectionCount(): Int = sectionGroupSet.sumOf { it.sectionList.size }

    fun getExecutedSectionCount(): Int = executedIds.size

    /** Filled sections over all sections, 0..1. */
    fun getProgress(): Float {
        val total = getTotalSectionCount()
        return if (total == 0) 0f else executedIds.size.toFloat() / total
    }

    /** Ids of the filled sections, in fill order. */
    fun getExecutedSectionIds(): List<Int> = executedIds.toList()

    fun isSectionExecuted(section: Section?): Boolean = section != null && executedIds.contains(section.id)

    fun isGroupFinished(group: SectionGroup): Boolean = group.sectionList.all { executedIds.contains(it.id) }

    fun getGroupNotExecutedSectionList(groupId: Int?): List<Section> =
        getSectionGroupById(groupId)?.sectionList?.filter { !executedIds.contains(it.id) } ?: emptyList()

    /** The section under task point (x, y), of any number; an unfilled one wins over a filled one. */
    fun findSection(x: Int, y: Int): Section? {
        var filled: Section? = null
        for (group in sectionGroupSet) {
            for (section in group.sectionList) {
                if (section.contains(x + 0.5f, y + 0.5f)) {
                    if (!executedIds.contains(section.id)) return section
                    if (filled == null) filled = section
                }
            }
        }
        return filled
    }

    /** The number of the section under the point, or null off every section. */
    fun findGroupId(x: Int, y: Int): Int? = findSection(x, y)?.let { groupIdOf(it) }

    /**
     * The section a fill tap at (x, y) hits: only a section of the selected number counts, so a tap
     * on another number's region fills nothing.
     */
    fun handleTouch(x: Int, y: Int): Section? {
        val group = getSectionGroupById(activatedGroup) ?: return null
        return group.sectionList.firstOrNull { it.contains(x + 0.5f, y + 0.5f) }
    }

    /** Marks the section filled, updates the status and saves the progress. */
    fun executeSection(section: Section) {
        if (!executedIds.add(section.id)) return
        updateStatus()
        saveProgress()
    }

    fun executeAllSection() {
        for (group in sectionGroupSet) for (section in group.sectionList) executedIds.add(section.id)
        updateStatus()
        saveProgress()
    }

    /** Forgets every fill (restart). */
    fun resetProgress() {
        executedIds.clear()
        updateStatus()
        saveProgress()
        checkActivateGroup(true)
    }

    /**
     * Moves the selection on when the selected number is finished (or none is selected and
     * [selectIfNone]): the next unfinished number after it, else the first unfinished one.
     * Returns true when another group was activated.
     */
    fun checkActivateGroup(selectIfNone: Boolean): Boolean {
        val current = getSectionGroupById(activatedGroup)
        if (current == null && !selectIfNone) return false
        if (current != null && !isGroupFinished(current)) return false
        val unfinished = sectionGroupSet.filter { !isGroupFinished(it) }
        val next = unfinished.firstOrNull { current != null && it.id > current.id } ?: unfinished.firstOrNull()
        if (next == null || next.id == activatedGroup) return false
        activatedGroup = next.id
        return true
    }

    /** An unfilled section of the selected number, else of any number; null when all are filled. */
    fun randomlySelectUnexecutedSection(): Section? {
        val own = getGroupNotExecutedSectionList(activatedGroup)
        if (own.isNotEmpty()) return own[Random.nextInt(own.size)]
        val all = sectionGroupSet.flatMap { g -> g.sectionList.filter { !executedIds.contains(it.id) } }
        return if (all.isEmpty()) null else all[Random.nextInt(all.size)]
    }

    fun getAnimConfigList(): AnimConfigList? = animConfigList

    /** Indexes of the animation layers whose sections are filled. */
    fun getExecutedAnimIndexList(): List<Int> =
        animConfigList?.configs?.mapNotNull { c -> c?.index?.takeIf { executedIds.contains(it) } } ?: emptyList()

    private fun groupIdOf(section: Section): Int? =
        sectionGroupSet.firstOrNull { g -> g.sectionList.any { it === section } }?.id

    private fun updateStatus() {
        val total = getTotalSectionCount()
        executeStatus = when {
            executedIds.isEmpty() -> ExecuteStatus.None
            executedIds.size >= total -> ExecuteStatus.Done
            else -> ExecuteStatus.Processing
        }
    }

    /**
     * Writes the filled ids to the task folder's "progress" file (write-then-rename) and, off the
     * main thread, to the task's ExecuteState row, which the My Works list reads.
     */
    fun saveProgress() {
        val state = ExecuteState(id, executeStatus.name, System.currentTimeMillis(), executedIds.joinToString(","), getTotalSectionCount())
        dbWriter.execute {
            try {
                ExecuteStateRepository.save(state)
            } catch (e: RuntimeException) {
                Log.w("PaintingTask", "saving ExecuteState of $id failed", e)
            }
        }
        val folder = dir ?: return
        folder.mkdirs()
        val tmp = File(folder, PROGRESS + ".tmp")
        tmp.writeText(JSONArray(executedIds.toList()).toString())
        val target = File(folder, PROGRESS)
        if (!tmp.renameTo(target)) {
            target.writeText(tmp.readText())
            tmp.delete()
        }
    }

    private fun restoreProgress(ids: Collection<Int>) {
        val known = sectionGroupSet.flatMap { g -> g.sectionList.map { it.id } }.toSet()
        executedIds.clear()
        ids.filterTo(executedIds) { known.contains(it) }
        updateStatus()
    }

    // Instance forms of the task-folder paths.
    fun getContourSvgImagePath(context: Context): String = file(context, id, CONTOUR_SVG)

    fun getContourSvgBitmapPath(context: Context): String = file(context, id, CONTOUR)

    fun getFinishedImagePath(context: Context): String = getFinishedImagePath(context, id)

    fun getPreviewPath(context: Context): String = getPreviewPath(context, id)

    fun getExecutedPath(context: Context): String = file(context, id, "executed")

    fun getExecuted565Path(context: Context): String = file(context, id, "executed565")

    fun getExecutedTmpPath(context: Context): String = file(context, id, "executedTmp")

    /** The finished picture, decoded at 1/[sampleSize]; null when missing. */
    @JvmOverloads
    fun getFinishImage(context: Context, sampleSize: Int = 1): Bitmap? {
        val f = File(getFinishedImagePath(context))
        if (!f.exists()) return null
        val options = BitmapFactory.Options()
        options.inSampleSize = maxOf(1, sampleSize)
        return BitmapFactory.decodeFile(f.path, options)
    }

    override fun toString() =
        "PaintingTask(id=$id, ${executedIds.size}/${getTotalSectionCount()} filled, status=$executeStatus, group=$activatedGroup)"

    companion object {
        private val dbWriter = Executors.newSingleThreadExecutor()

        const val CONTENT = "content"
        const val PROGRESS = "progress"
        const val CONTOUR = "contour"
        const val CONTOUR_SVG = "contour.svg"

        /** The task's own folder, ending in a separator. */
        @JvmStatic
        fun getTaskFolder(context: Context, taskId: String): String =
            TaskStorage.getTaskDir(context) + taskId + File.separator

        private fun file(context: Context, taskId: String, name: String) = getTaskFolder(context, taskId) + name

        @JvmStatic
        fun getPreviewPath(context: Context, taskId: String): String = file(context, taskId, "preview")

        /** The uncoloured thumbnail shown in lists before colouring starts. */
        @JvmStatic
        fun getContourImagePath(context: Context, taskId: String): String = file(context, taskId, "thumbs.jpg")

        @JvmStatic
        fun getFinishedImagePath(context: Context, taskId: String): String = file(context, taskId, "finished")

        @JvmStatic
        fun getAnimZipPath(context: Context, taskId: String): String = file(context, taskId, "anim.zip")

        @JvmStatic
        fun getAnimImagesFolder(context: Context, taskId: String): String =
            file(context, taskId, "anim" + File.separator + "images" + File.separator)

        @JvmStatic
        fun getAnimData(context: Context, taskId: String): String =
            file(context, taskId, "anim" + File.separator + "data.json")

        @JvmStatic
        fun getAnimFinished(context: Context, taskId: String): String =
            file(context, taskId, "anim" + File.separator + "finished")

        @JvmStatic
        fun getAnimGif(context: Context, taskId: String): String = file(context, taskId, "anim.gif")

        /** True when the task folder holds the encrypted content pack. */
        @JvmStatic
        fun isContentCryptFileExist(context: Context, taskId: String): Boolean =
            File(file(context, taskId, "content.crypt")).exists()

        /** True when the plain content file exists. */
        @JvmStatic
        fun isContentExist(context: Context, taskId: String): Boolean = File(file(context, taskId, CONTENT)).exists()

        /** Reads the task from its folder's "content" file and restores its saved progress. */
        @JvmStatic
        fun load(context: Context, taskId: String): PaintingTask {
            val folder = File(getTaskFolder(context, taskId))
            val task = parse(taskId, File(folder, CONTENT).readText())
            task.dir = folder
            val progress = File(folder, PROGRESS)
            if (progress.exists()) {
                val arr = JSONArray(progress.readText())
                task.restoreProgress((0 until arr.length()).map { arr.getInt(it) })
            }
            task.checkActivateGroup(true)
            return task
        }

        /**
         * Parses the plain content:
         * {"width":W,"height":H,"type":0,"groups":[{"id":1,"color":"#RRGGBB"}],
         *  "sections":[{"id":1,"group":1,"path":"M..Z","label":[x,y,r]}],
         *  "anim":[{"name":"layer","index":sectionId,"path":"M..Z"}]}
         */
        @JvmStatic
        fun parse(taskId: String, json: String): PaintingTask {
            val root = JSONObject(json)
            val groups = LinkedHashMap<Int, SectionGroup>()
            root.optJSONArray("groups")?.let { arr ->
                for (i in 0 until arr.length()) {
                    val g = arr.getJSONObject(i)
                    val gid = g.getInt("id")
                    groups[gid] = SectionGroup(gid, Color.parseColor(g.optString("color", "#000000")))
                }
            }
            val sections = root.getJSONArray("sections")
            for (i in 0 until sections.length()) {
                val s = sections.getJSONObject(i)
                val gid = s.getInt("group")
                val label = s.optJSONArray("label")?.let {
                    Section.LabelPos(it.getInt(0), it.getInt(1), it.optInt(2, 0))
                }
                val group = groups.getOrPut(gid) { SectionGroup(gid, Color.BLACK) }
                group.sectionList.add(Section(s.getInt("id"), gid.toString(), s.getString("path"), label))
            }
            val anim = root.optJSONArray("anim")?.let { arr ->
                AnimConfigList((0 until arr.length()).map { i ->
                    val a = arr.getJSONObject(i)
                    AnimConfig(a.getString("name"), a.getInt("index"), if (a.has("path")) a.getString("path") else null)
                })
            }
            return PaintingTask(
                taskId, root.optInt("width", 0), root.optInt("height", 0), root.optInt("type", 0),
                groups.values.filter { it.sectionList.isNotEmpty() }, anim
            )
        }
    }
}
