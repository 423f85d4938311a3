/*
 * Fills the more-information page from the App stored in the fragment's arguments. It shows the
 * header, the about text and changelog as HTML, a two-row list of version and update date, and the
 * app's permissions grouped by their platform group. Permission labels and groups come from the
 * device's PackageManager, with fallbacks for names the device does not know. Nothing is drawn
 * when the arguments hold no app.
 */
package com.app.store.ui.details

import android.content.pm.PackageManager
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.text.HtmlCompat
import androidx.recyclerview.widget.RecyclerView
import com.app.store.BaseFragment
import com.app.store.R
import com.app.store.databinding.FragmentAppDetailsMoreBinding
import com.app.store.databinding.LayoutPermissionBinding
import com.app.store.entity.PermissionGroupInfo
import com.aurora.gplayapi.data.models.App
import com.bumptech.glide.Glide

/**
 * The fuller information of the app passed under [BaseFragment.appDetails]. It is added over the
 * details page with addToBackStack, so back (the header's or the system's) pops it.
 */
class AppDetailsMoreFragment : BaseFragment() {

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        // Not attached here, because the fragment manager adds the returned view to container
        // itself.
        val binding = FragmentAppDetailsMoreBinding.inflate(inflater, container, false)
        binding.layoutDetailsAppMoreBase.ivBack.setOnClickListener {
            parentFragmentManager.popBackStack()
        }
        // The app is null when the details had not loaded yet; the page then stays empty.
        arguments?.getParcelable<App>(appDetails)?.let { setAppInfo(binding, it) }
        return binding.root
    }

    private fun setAppInfo(binding: FragmentAppDetailsMoreBinding, app: App) {
        binding.layoutDetailsAppMoreBase.run {
            // Binding Glide to the fragment stops the icon load when the fragment's lifecycle
            // ends.
            Glide.with(this@AppDetailsMoreFragment).load(app.iconArtwork.url).into(imgIcon)
            tvDisplayName.text = app.displayName
            tvTitle2.text = app.developerName
        }
        binding.layoutDetailsAppDependencies.run {
            tvTitle.setText(R.string.details_about_this_app)
            tvContent.text = HtmlCompat.fromHtml(app.description, HtmlCompat.FROM_HTML_MODE_COMPACT)
        }
        binding.layoutDetailsChangelog.run {
            tvTitle.setText(R.string.details_changelog)
            // A blank changelog, including an empty one, shows a fixed message instead of empty
            // HTML.
            tvContent.text = if (app.changes.isBlank()) {
                getString(R.string.details_changelog_unavailable)
            } else {
                HtmlCompat.fromHtml(app.changes, HtmlCompat.FROM_HTML_MODE_COMPACT)
            }
        }
        // Each pair is a title and a value, for example the version label with app.versionName,
        // and the adapter shows them in list order.
        binding.rvAppInfo.adapter = AppInfoAdapter(
            listOf(
                getString(R.string.details_version_permission) to app.versionName,
                getString(R.string.details_updated_on) to app.updatedOn,
            )
        )
        // One row per permission group: its icon, then its label and the labels of its
        // permissions.
        val packageManager = requireContext().packageManager
        // groupBy keeps groups in the order of their first permission and merges permissions whose
        // groups compare equal. The group class's equality therefore decides how many rows appear.
        app.permissions.groupBy { permissionGroup(packageManager, it) }
            .forEach { (group, permissions) ->
                val row = LayoutPermissionBinding.inflate(
                    layoutInflater, binding.layoutDetailsPermission.permissionsContainer, true
                )
                row.img.setImageResource(group.icon)
                (listOf(group.label) + permissions.map { permissionLabel(packageManager, it) })
                    .forEach { label ->
                        row.permissionLabels.addView(TextView(requireContext()).apply {
                            // Labels arrive with the group label first, then one per permission in
                            // the app's order.
                            text = label
                            setTextColor(requireContext().getColor(R.color.details_text_primary))
                        })
                    }
            }
    }

    /**
     * The platform group of a permission; a permission or group the device does not know falls
     * into the default group.
     */
    private fun permissionGroup(packageManager: PackageManager, permission: String): PermissionGroupInfo {
        return try {
            // A permission with no group goes to the default group before any group lookup is
            // made.
            val groupName = packageManager.getPermissionInfo(permission, 0).group
                ?: return PermissionGroupInfo()
            val group = packageManager.getPermissionGroupInfo(groupName, 0)
            // Keeps the platform group but borrows the default icon when the group has none (icon
            // 0).
            PermissionGroupInfo(
                group.name,
                if (group.icon != 0) group.icon else PermissionGroupInfo().icon,
                group.loadLabel(packageManager).toString()
            )
        } catch (e: PackageManager.NameNotFoundException) {
            PermissionGroupInfo()
        }
    }

    /**
     * The device's label for a permission, or the last part of its name when the device does not
     * know it.
     */
    private fun permissionLabel(packageManager: PackageManager, permission: String): String {
        return try {
            packageManager.getPermissionInfo(permission, 0).loadLabel(packageManager).toString()
        } catch (e: PackageManager.NameNotFoundException) {
            // For example, an unknown x.y.READ_DATA shows as READ_DATA, and a name without dots is
            // shown whole.
            permission.substringAfterLast('.')
        }
    }

    private class AppInfoAdapter(private val rows: List<Pair<String, String>>) :
        RecyclerView.Adapter<AppInfoAdapter.ItemViewHolder>() {
        class ItemViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
            /**
             * Both views are found once per holder and reused on every bind.
             */
            val tvTitle: TextView = itemView.findViewById(R.id.tv_title)
            val tvValue: TextView = itemView.findViewById(R.id.tv_value)
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemViewHolder {
            return ItemViewHolder(
                LayoutInflater.from(parent.context)
                    .inflate(R.layout.layout_adapter_app_info, parent, false)
            )
        }

        override fun onBindViewHolder(holder: ItemViewHolder, position: Int) {
            holder.tvTitle.text = rows[position].first
            holder.tvValue.text = rows[position].second
        }

        /**
         * The list is fixed, so the count never changes after the adapter is set.
         */
        override fun getItemCount(): Int = rows.size
    }

    companion object {
        /**
         * Creates the fragment with no arguments. Whoever shows it must set arguments holding the
         * app before the view is created, or the page stays empty.
         */
        fun newInstance(): AppDetailsMoreFragment = AppDetailsMoreFragment()
    }
}
