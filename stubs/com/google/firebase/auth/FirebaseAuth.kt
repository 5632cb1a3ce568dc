// Stand-in for Firebase Auth: a credential from the Google Sign-In stand-in's signed-in account makes that account the current user; signOut clears it.
package com.google.firebase.auth

import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks

class FirebaseAuth private constructor() {
    @Volatile var currentUser: FirebaseUser? = null
        private set

    fun signInWithCredential(credential: AuthCredential): Task<AuthResult> {
        // The credential is matched only against the last signed-in account from the sign-in stub,
        // and the access token is ignored; Firebase Auth verifies credentials with its servers.
        val account = GoogleSignIn.lastAccount?.takeIf { it.idToken == credential.idToken }
            ?: return Tasks.forException(Exception("The credential belongs to no signed-in Google account"))
        val user = FirebaseUser(account.displayName, account.email)
        currentUser = user
        return Tasks.forResult(AuthResult(user))
    }

    fun signOut() {
        currentUser = null
    }

    companion object {
        private val instance = FirebaseAuth()
        @JvmStatic fun getInstance() = instance
    }
}

class FirebaseUser internal constructor(val displayName: String?, val email: String?)

class AuthResult internal constructor(val user: FirebaseUser?)

open class AuthCredential internal constructor(internal val idToken: String?)

object GoogleAuthProvider {
    @JvmStatic fun getCredential(idToken: String?, accessToken: String?) = AuthCredential(idToken)
}
