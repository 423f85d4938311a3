/*
 * RecyclerView adapter for a list of downloadable apps, where each row ends in a control: a
 * download button, a progress ring, a loading spinner, an install button or an open button. Rows
 * come from appInfos, and appPackages holds their package names in the same order, so a package
 * name can be mapped to a row index. Per-package maps hold the download state, progress,
 * install-in-progress flag and installed flag. Each public update method changes a map and then
 * notifies that row, and onBindViewHolder redraws the row from the maps. Clicks are resolved by
 * the row's current position and forwarded to AppItemClickListener.
 */
package com.app.store.ui.list

import android.content.Context
import android.util.Log
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.app.store.R
import com.app.store.constant.DownloadState
import com.app.store.constant.InstallState
import com.app.store.databinding.ViewAppInfoBinding
import com.app.store.entity.DownLoadUrlInfo
import com.app.store.ui.view.OCardListItem
import com.app.store.util.PackageUtil
import com.aurora.gplayapi.data.models.App
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.RoundedCorners

class AppListAdapter constructor(private val appItemClickListener: AppItemClickListener) :
    RecyclerView.Adapter<AppListAdapter.AppItemHolder>() {
    private val appInfos = java.util.ArrayList<DownLoadUrlInfo>()
    /**
     * Kept in the same order as appInfos, so indexOf gives the row position, or -1 when the
     * package is absent.
     */
    private val appPackages = java.util.ArrayList<String>()
    /**
     * A package with no entry is drawn as Normal when bound.
     */
    private val appDownloadStates = HashMap<String, DownloadState>()
    /**
     * Holds download progress per package; a missing entry is read as 0.
     */
    private val appDownloadProcess = HashMap<String, Int>()
    /**
     * A key is present only while an install is in progress, and it takes priority over every
     * other row state when binding.
     */
    private val appInstallStarts = HashMap<String, InstallState>()
    /**
     * Filled lazily on a package's first bind and overwritten only by setPackageInstalled, so
     * later binds reuse the cached flag.
     */
    private val appInstalled = HashMap<String, Boolean>()

    interface AppItemClickListener {
        fun onItemClick(app: DownLoadUrlInfo)
        fun onItemStartDownload(app: DownLoadUrlInfo, state: DownloadState?)
        fun onItemStopDownload(app: DownLoadUrlInfo)
    }
    init {
        // Defers restoring the saved scroll state until the adapter has items, so a list filled
        // later through setData can still restore its position.
        stateRestorationPolicy = StateRestorationPolicy.PREVENT_WHEN_EMPTY
    }

    private val TAG = "AppListAdapter"
    class AppItemHolder(val binding: ViewAppInfoBinding) : RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AppItemHolder {
        val inflater = LayoutInflater.from(parent.context)
        val binding = ViewAppInfoBinding.inflate(inflater, parent, false)
        return AppItemHolder(binding)
    }

    override fun getItemCount(): Int = appInfos.size

    /**
     * The end control is chosen in priority order: an install in progress, then an already
     * installed app, then the download state.
     */
    override fun onBindViewHolder(holder: AppItemHolder, position: Int) {
        val appInfo = appInfos[position]
        val data = appInfo.app
        val appState: DownloadState = appDownloadStates.getOrDefault(data.packageName, DownloadState.Normal)
        val context: Context = holder.binding.root.context

        holder.binding.root.title = data.displayName
        holder.binding.root.titleView.setTextColor(context.getColor(R.color.app_list_title_text))
        holder.binding.root.subtitle = data.developerName

        // Each listener reads bindingAdapterPosition at click time because the row may have moved
        // since binding; getOrNull drops the click when the position is -1 or past the end of the
        // list.
        holder.binding.clRoot.setOnClickListener {
            val tmpPosition:Int = holder.bindingAdapterPosition
            val appInfo = appInfos.getOrNull(tmpPosition) ?: return@setOnClickListener
            Log.e(TAG, "clRoot click tmpPosition:${tmpPosition} , appInfo ==> ${appInfo}")
            appItemClickListener.onItemClick(appInfo)
        }
        holder.binding.root.endButton.setOnClickListener {
            val tmpPosition:Int = holder.bindingAdapterPosition
            val appInfo = appInfos.getOrNull(tmpPosition) ?: return@setOnClickListener
            Log.e(TAG, "tvState click tmpPosition:${tmpPosition} , appInfo ==> ${appInfo}")
            // The state may be null if this package has never had a state set.
            appItemClickListener.onItemStartDownload(appInfo, appDownloadStates.get(appInfo.app.packageName))
        }
        holder.binding.root.endProgress.setOnClickListener {
            val tmpPosition:Int = holder.bindingAdapterPosition
            val appInfo = appInfos.getOrNull(tmpPosition) ?: return@setOnClickListener
            val appState = appDownloadStates.get(appInfo.app.packageName)
            Log.e(TAG, "downloadProgress click tmpPosition:${tmpPosition} , appInfo ==> ${appInfo}")
            // The progress control acts as a toggle: while Started or Downloading it stops the
            // download, and otherwise it asks to start, passing the current state such as Paused
            // or Failed.
            if (appState == DownloadState.Started || appState == DownloadState.Downloading) {
                appItemClickListener.onItemStopDownload(appInfo)
                return@setOnClickListener
            }else{
                appItemClickListener.onItemStartDownload(appInfo, appState)
            }
        }
        Glide.with(context)
            .load(data.iconArtwork.url + "=w240-h480-rw")
            .transform(RoundedCorners(24))
            .into(holder.binding.root.startIconView)
        // The install status is queried once per package; after that the cached value is used.
        if(!appInstalled.containsKey(data.packageName)) {
            appInstalled.put(data.packageName, PackageUtil.isInstalled(context, data.packageName))
        }
        val appInstalled = appInstalled.getOrDefault(data.packageName, false)
        if(appInstallStarts.containsKey(data.packageName)){
            setInstallState(holder)
        }
        else if (appInstalled) {
            holder.binding.root.setEndState(OCardListItem.EndState.Button(context.getString(R.string.details_open)))
        }else {
            setAppState(holder, appState, data)
        }
    }

    private fun setInstallState(holder: AppItemHolder) {
        val context = holder.binding.root.context
        val str = context.getString(R.string.details_install)
        holder.binding.root.setEndState(OCardListItem.EndState.Button(
            str,
            true,
            R.drawable.install_button_installing_background
        ))
    }

    /**
     * Maps each download state to an end control. Normal shows a download button with progress
     * reset to 0. Paused and Failed show the saved progress with a download icon. Completed shows
     * an install button. Pending shows a loading spinner. Downloading and Started show progress
     * with a pause icon.
     */
    private fun setAppState(holder: AppItemHolder, appState:DownloadState, data:App) {
        Log.e(TAG, "setAppState ${appState.name} ==> ${data.displayName}")
        val context = holder.binding.root.context

        when (appState) {
            DownloadState.Normal ->{
                holder.binding.root.endProgress.setProgressValue(0)
                holder.binding.root.setEndState(OCardListItem.EndState.Button(context.getString(R.string.details_download)))
            }
            DownloadState.Paused, DownloadState.Failed -> {
                var progress = appDownloadProcess.getOrDefault(data.packageName, 0)?:0
                holder.binding.root.setEndState(OCardListItem.EndState.Progress(progress, R.drawable.ic_app_download))
            }
            DownloadState.Completed -> {
                holder.binding.root.setEndState(OCardListItem.EndState.Button(context.getString(R.string.btn_install)))
            }
            DownloadState.Pending -> {
                holder.binding.root.setEndState(OCardListItem.EndState.Loading)
            }
            DownloadState.Downloading, DownloadState.Started -> {
                var progress = appDownloadProcess.getOrDefault(data.packageName, 0)?:0
                holder.binding.root.setEndState(OCardListItem.EndState.Progress(progress, R.drawable.ic_app_pause))
            }
            else -> {
                holder.binding.root.endProgress.setProgressValue(0)
                holder.binding.root.setEndState(OCardListItem.EndState.Button(context.getString(R.string.details_download)))
            }
        }
    }

    // Refreshes the item showing the given package, if it is in the list
    fun refreshItem(packageName: String) {
        val index = appPackages.indexOf(packageName)
        // Skips the notification when the package is not in the list.
        if(index >= 0 && index< appPackages.size) {
            notifyItemChanged(index)
        }
    }
    /**
     * Marks the package Downloading if progress was ever recorded for it, or Pending if it has no
     * progress entry yet.
     */
    fun startDownload(packageName: String) {
        var index = appPackages.indexOf(packageName)
        if(appDownloadProcess.containsKey(packageName)) {
            appDownloadStates.put(packageName, DownloadState.Downloading)
        }else {
            appDownloadStates.put(packageName, DownloadState.Pending)
        }
        notifyItemChanged(index)
    }

    /**
     * Keeps the stored progress, so the row shows the partial progress with a download icon.
     */
    fun stopDownload(packageName: String) {
        var index = appPackages.indexOf(packageName)
        appDownloadStates.put(packageName, DownloadState.Paused)
        notifyItemChanged(index)
    }

    /**
     * Clears the install flag and sets the state to Normal with progress 0, so the row returns to
     * the download button. The cached installed flag is left unchanged.
     */
    fun resetAppState(packageName: String) {
        var index = appPackages.indexOf(packageName)
        Log.e(TAG, "resetAppState ${packageName} ${index}")
        if(index >= 0 && index<= appInfos.size) {
            appInstallStarts.remove(packageName)
            appDownloadStates.put(packageName, DownloadState.Normal)
            appDownloadProcess.put(packageName, 0)
            Log.e(TAG, "resetAppState ${packageName} ${index} ${appDownloadProcess.get(packageName)} ${appDownloadStates.get(packageName)} ${appInstallStarts}")
            notifyItemChanged(index)
        }
    }
    /**
     * Pending resets progress to 0. A Completed state is replaced only when restoring. Without
     * restore, progress only moves forward: if 40 is stored, an incoming 35 is ignored and 50 is
     * kept. With restore, 35 is stored. A null process leaves the progress unchanged.
     */
    fun setAppDownloadStataAndProcess(packageName: String, state: DownloadState, process:Int?, restore:Boolean = false) {
        var index = appPackages.indexOf(packageName)
        Log.e(TAG, "setAppDownloadStataAndProcess ${packageName} ${state} ${process} ${index} ${appDownloadProcess.get(packageName)}")
        if(index >= 0 && index<= appInfos.size) {
            var previousState = appDownloadStates.get(packageName)
            if(state == DownloadState.Pending) {
                appDownloadProcess.put(packageName, 0)
            }
            // a completed state is only overwritten when restoring
            if(restore || previousState != DownloadState.Completed) {
                appDownloadStates.put(packageName, state)
            }
            // This condition has no braces, so it guards the whole if/else-if below it.
            if(process != null)
            if(restore){
                 appDownloadProcess.put(packageName, process)
            }else if(process>= (appDownloadProcess.getOrDefault(packageName, 0)?:0)){
                appDownloadProcess.put(packageName, process)
            }

            notifyItemChanged(index)
        }
    }
    /**
     * Rebuilds appPackages to match the new order. The state maps are keyed by package and are
     * kept across calls. No change notification is posted here.
     */
    fun setData(apps: List<DownLoadUrlInfo>) {
        appInfos.clear()
        appInfos.addAll(apps)
        appPackages.clear()
        for (app in appInfos) {
            appPackages.add(app.app.packageName)
        }
    }

    /**
     * Only START is stored. Any other state clears the flag, so the row falls back to the
     * installed or download display. Packages that are not in the list are ignored.
     */
    fun setAppItemInstallState(packageName: String, state: InstallState) {
        Log.w(TAG, "setAppItemInstallState ${packageName} ${state.name}")
        if (!appPackages.contains(packageName)) {
            return
        }
        var index = appPackages.indexOf(packageName)
        if(index >= 0 && index<= appInfos.size) {
            if (state == InstallState.START) {
                appInstallStarts.put(packageName, state)
            } else  {
                appInstallStarts.remove(packageName)
            }
            notifyItemChanged(index)
        }
    }

    /**
     * Overwrites the cached flag, so the next bind shows Open, or shows the download state when
     * not installed.
     */
    fun setPackageInstalled(packageName: String, installed: Boolean) {
        appInstalled.put(packageName, installed)
        refreshItem(packageName)
    }
}
