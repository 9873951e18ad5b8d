/*
 * Declares no endpoints, so a Retrofit proxy of it offers no calls.
 */
package app.api

interface TrackApi
