package ir.welrovio.game.ui.admin

import com.google.gson.JsonObject

import ir.welrovio.game.data.api.RetrofitClient
import ir.welrovio.game.data.local.PreferencesManager

private suspend fun AdminPanelFragment.saveResultsEnabled(enabled: Boolean) {
    try {
        val apiService = RetrofitClient.getApiService()
        val body = JsonObject().apply {
            addProperty("adminUser", PreferencesManager.getAdminUser())
            addProperty("adminPass", PreferencesManager.getAdminPass())
            addProperty("enabled", enabled)
        }
        val resp = apiService.adminSetResultsEnabled(body)
        if (resp.isSuccessful && resp.body()?.success == true) {
            // The local flag changes only after the server reports success.
            PreferencesManager.setResultsEnabled(enabled)
            showToast(
                if (enabled) {
                    "برترین ها در منو نمایش داده می شود"
                } else {
                    "دکمه برترین ها از منو حذف شد"
                }
            )
        } else {
            showToast(resp.body()?.message ?: "خطا در تغییر وضعیت برترین ها")
            // The server did not apply the change, so the switch goes back to its old state, with
            // the flag raised only around this programmatic set.
            initializingResultsSwitch = true
            swResults.isChecked = !enabled
            initializingResultsSwitch = false
        }
    } catch (e: Exception) {
        // Falls back to the class name when the exception has no message.
        showToast("خطا در ارتباط با سرور: ${e.message ?: e.javaClass.simpleName}")
        initializingResultsSwitch = true
        swResults.isChecked = !enabled
        initializingResultsSwitch = false
    }
}
