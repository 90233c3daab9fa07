// Stand-in for the sign-in service (Firebase Authentication, not served here): a plain in-memory
// account store with only the members the app calls. A taken email, an unknown email and a wrong
// password fail as the real service does.
package com.google.firebase.auth

import com.google.android.gms.tasks.Task
import java.util.UUID

class FirebaseUser internal constructor(val uid: String, val email: String?)

class AuthResult internal constructor(val user: FirebaseUser?)

class FirebaseAuth private constructor() {
    private class Account(val user: FirebaseUser, val password: String)

    private val accounts = mutableMapOf<String, Account>()

    var currentUser: FirebaseUser? = null
        private set

    fun createUserWithEmailAndPassword(email: String, password: String): Task<AuthResult> = synchronized(this) {
        when {
            !email.matches(Regex("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) -> failed("The email address is badly formatted.")
            password.length < 6 -> failed("The given password is invalid. [ Password should be at least 6 characters ]")
            email in accounts -> failed("The email address is already in use by another account.")
            else -> {
                val user = FirebaseUser(UUID.randomUUID().toString(), email)
                accounts[email] = Account(user, password)
                signedIn(user)
            }
        }
    }

    fun signInWithEmailAndPassword(email: String, password: String): Task<AuthResult> = synchronized(this) {
        val account = accounts[email]
        when {
            account == null -> failed("There is no user record corresponding to this identifier.")
            account.password != password -> failed("The password is invalid or the user does not have a password.")
            else -> signedIn(account.user)
        }
    }

    /**
     * Unlike Firebase, which emails a reset link, this stub sends nothing. It only fails for an
     * email with no account and otherwise returns an already completed Task with no result.
     */
    fun sendPasswordResetEmail(email: String): Task<Void> = synchronized(this) {
        if (email !in accounts) return failed("There is no user record corresponding to this identifier.")
        Task(null, null)
    }

    fun signOut() {
        currentUser = null
    }

    private fun signedIn(user: FirebaseUser): Task<AuthResult> {
        currentUser = user
        return Task(AuthResult(user), null)
    }

    private fun <T> failed(message: String): Task<T> = Task(null, Exception(message))

    companion object {
        private val instance = FirebaseAuth()

        @JvmStatic
        fun getInstance(): FirebaseAuth = instance
    }
}
