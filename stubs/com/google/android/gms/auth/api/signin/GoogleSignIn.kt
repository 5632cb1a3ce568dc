// Stand-in for Google Sign-In (play-services-auth): the sign-in result Intent carries the account as extras (EXTRA_*); without one it is cancelled (ApiException 12501).
package com.google.android.gms.auth.api.signin

import android.content.Context
import android.content.Intent
import com.google.android.gms.common.api.ApiException
import com.google.android.gms.common.api.Status
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks

object GoogleSignIn {
    const val EXTRA_DISPLAY_NAME = "standin.signin.displayName"
    const val EXTRA_EMAIL = "standin.signin.email"
    const val EXTRA_ID_TOKEN = "standin.signin.idToken"

    @Volatile internal var lastAccount: GoogleSignInAccount? = null

    /**
     * The options are ignored; every client is the same empty one.
     */
    @JvmStatic fun getClient(context: Context, options: GoogleSignInOptions) = GoogleSignInClient()

    @JvmStatic fun getLastSignedInAccount(context: Context) = lastAccount

    @JvmStatic fun getSignedInAccountFromIntent(data: Intent?): Task<GoogleSignInAccount> {
        val email = data?.getStringExtra(EXTRA_EMAIL)
        val token = data?.getStringExtra(EXTRA_ID_TOKEN)
        if (data == null || email == null || token == null) return Tasks.forException(ApiException(Status(12501)))
        val account = GoogleSignInAccount(data.getStringExtra(EXTRA_DISPLAY_NAME), email, token)
        lastAccount = account
        return Tasks.forResult(account)
    }
}

class GoogleSignInAccount internal constructor(val displayName: String?, val email: String?, val idToken: String?)

class GoogleSignInClient internal constructor() {
    /** Started for a result; the result's data Intent holds GoogleSignIn.EXTRA_* (or nothing when cancelled). */
    val signInIntent: Intent get() = Intent("com.google.android.gms.auth.GOOGLE_SIGN_IN")

    fun signOut(): Task<Void> {
        GoogleSignIn.lastAccount = null
        return Tasks.forResult<Void>(null)
    }
}

class GoogleSignInOptions private constructor() {
    class Builder(options: GoogleSignInOptions) {
        fun requestIdToken(serverClientId: String) = this
        fun requestEmail() = this
        fun requestProfile() = this
        /**
         * Every builder request is ignored, yet sign-in still returns a token and email. In Google
         * Sign-In these come back only when requested.
         */
        fun build() = GoogleSignInOptions()
    }

    companion object {
        @JvmField val DEFAULT_SIGN_IN = GoogleSignInOptions()
    }
}
