package auth

/** A user name and password pair as typed in (a0_2 case 15 checks both are filled in). */
class LoginInput(val username: String, val password: String)
