package com.app.store.ui.list

import com.aurora.gplayapi.data.models.App

data class CachedAppList(
    val apps: List<App> = emptyList(),
    val resolvedPackages: List<String> = emptyList(),
    val configuration: String = "",
    val lastRequestDate: String = ""
) {
    /**
     * Merges the new entries with the old entries
     * Uses older entries if new entries does not have them
     * Returns new CachedAppList object
     */
    fun merge(results: List<AppFetchResult>): CachedAppList {
        // Keyed by package name, so each package appears at most once and a replaced entry keeps
        // its original position.
        val apps = apps.associateBy { it.packageName }.toMutableMap()
        val resolved = resolvedPackages.toMutableSet()
        // 성공한 애플리케이션만 가져오기
        results.filter { it.success }.forEach { result ->
            // 패키지 이름을 확인된 패키지 목록에 추가합니다
            resolved.add(result.packageName)
            val app = result.app
            if (app == null) {    // 응답이 null이면 기존 항목을 제거합니다
                apps.remove(result.packageName)
                return@forEach
			}
            // An equal version code also replaces the cached app, and a package not yet cached
            // compares against 0.
            if (app.versionCode >= (apps[result.packageName]?.versionCode ?: 0)){
                apps[result.packageName] = app
            }
        }
        // Configuration and lastRequestDate carry over unchanged.
        return copy(apps = apps.values.toList(), resolvedPackages = resolved.toList())
    }
}
