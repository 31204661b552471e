package com.calrorix.liqws.vm


import org.json.JSONObject

// Fallback parser used when no parseJson is supplied: reads the "Result" field.
object GoPayStringJson : Function1<JSONObject, String> {
    /**
     * optString returns a default instead of throwing when "Result" is absent.
     */
    override fun invoke(json: JSONObject): String = json.optString("Result")
}
