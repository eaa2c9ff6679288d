/*
 * Lets code call ServiceFactory by the name ApiClient; both names are one type.
 */
package common.net.client

typealias ApiClient = app.network.api.ServiceFactory
