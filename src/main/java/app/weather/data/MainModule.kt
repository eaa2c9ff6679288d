/*
 * Declares a class constructed from a WeatherService, with no members.
 */
package app.weather.data

import app.weather.feedback.WeatherService

class MainModule(mainDatasource: WeatherService){

}
