package application

/**
 * The application the selection chose, as far as the transaction history keys it: its AID.
 */
interface AppExtensions {
    val applicationIdentifier: String
}
