/*
 * Serves reverse-geocoding answers from a fixed table of twenty cities on the JDK's built-in HTTP
 * server. Unlike Google's reverse geocoder, it asks for no key and gives at most one result,
 * carrying only locality and country components and the city's own coordinates rather than a
 * street address.
 */
package com.garretra.stubs;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.Locale;

/**
 * Stand-in for the online geocoding service behind stamp.FallbackGeocoder (stubs/test): a small
 * HTTP server on this machine that answers GET /maps/api/geocode/json?latlng=LAT,LON the way
 * Google's reverse geocoder does, with the nearest city of the table below (within 50 km, else
 * ZERO_RESULTS). Start it with
 *   java stubs/test/com/garretra/stubs/GeocodeService.java [port]
 * and point the app at the address it prints (the setting -Dgeocoder.url=...).
 */
public class GeocodeService {
	private static final Object[][] CITIES = {
			{"Zurich", "Switzerland", "CH", 47.3769, 8.5417}, {"Geneva", "Switzerland", "CH", 46.2044, 6.1432},
			{"Berlin", "Germany", "DE", 52.5200, 13.4050}, {"Munich", "Germany", "DE", 48.1351, 11.5820},
			{"Paris", "France", "FR", 48.8566, 2.3522}, {"London", "United Kingdom", "GB", 51.5074, -0.1278},
			{"Madrid", "Spain", "ES", 40.4168, -3.7038}, {"Rome", "Italy", "IT", 41.9028, 12.4964},
			{"Vienna", "Austria", "AT", 48.2082, 16.3738}, {"Amsterdam", "Netherlands", "NL", 52.3676, 4.9041},
			{"New York", "United States", "US", 40.7128, -74.0060}, {"San Francisco", "United States", "US", 37.7749, -122.4194},
			{"Toronto", "Canada", "CA", 43.6532, -79.3832}, {"Mexico City", "Mexico", "MX", 19.4326, -99.1332},
			{"Sao Paulo", "Brazil", "BR", -23.5505, -46.6333}, {"Tokyo", "Japan", "JP", 35.6762, 139.6503},
			{"Beijing", "China", "CN", 39.9042, 116.4074}, {"Mumbai", "India", "IN", 19.0760, 72.8777},
			{"Sydney", "Australia", "AU", -33.8688, 151.2093}, {"Cairo", "Egypt", "EG", 30.0444, 31.2357}};

	public static HttpServer start(int port) throws IOException {
		HttpServer server = HttpServer.create(new InetSocketAddress(port), 0);
		server.createContext("/maps/api/geocode/json", GeocodeService::answer);
		server.start();
		return server;
	}

	private static void answer(HttpExchange exchange) throws IOException {
		String json = "{\"status\":\"INVALID_REQUEST\",\"results\":[]}";
		String query = exchange.getRequestURI().getQuery();
		if (query != null && query.matches(".*latlng=-?[0-9.]+,-?[0-9.]+.*")) {
			String[] latlng = query.replaceAll(".*latlng=([-0-9.]+,[-0-9.]+).*", "$1").split(",");
			json = reverseGeocode(Double.parseDouble(latlng[0]), Double.parseDouble(latlng[1]));
		}
		byte[] body = json.getBytes(StandardCharsets.UTF_8);
		exchange.getResponseHeaders().set("Content-Type", "application/json; charset=UTF-8");
		exchange.sendResponseHeaders(200, body.length);
		try (OutputStream out = exchange.getResponseBody()) {
			out.write(body);
		}
	}

	static String reverseGeocode(double lat, double lon) {
		Object[] nearest = null;
		double nearestKm = 50;
		for (Object[] city : CITIES) {
			double km = distanceKm(lat, lon, (Double) city[3], (Double) city[4]);
			if (km < nearestKm) {
				nearest = city;
				nearestKm = km;
			}
		}
		if (nearest == null) {
			return "{\"status\":\"ZERO_RESULTS\",\"results\":[]}";
		}
		return String.format(Locale.US, "{\"status\":\"OK\",\"results\":[{\"formatted_address\":\"%1$s, %2$s\","
				+ "\"address_components\":[{\"long_name\":\"%1$s\",\"short_name\":\"%1$s\",\"types\":[\"locality\",\"political\"]},"
				+ "{\"long_name\":\"%2$s\",\"short_name\":\"%3$s\",\"types\":[\"country\",\"political\"]}],"
				+ "\"geometry\":{\"location\":{\"lat\":%4$.4f,\"lng\":%5$.4f}},\"types\":[\"locality\",\"political\"]}]}",
				nearest);
	}

	private static double distanceKm(double lat1, double lon1, double lat2, double lon2) {
		double dLat = Math.toRadians(lat2 - lat1);
		double dLon = Math.toRadians(lon2 - lon1);
		double a = Math.pow(Math.sin(dLat / 2), 2)
				+ Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.pow(Math.sin(dLon / 2), 2);
		return 6371 * 2 * Math.asin(Math.sqrt(a));
	}

	public static void main(String[] args) throws Exception {
		HttpServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 0);
		System.out.println("-Dgeocoder.url=http://" + InetAddress.getLocalHost().getHostName() + ":"
				+ server.getAddress().getPort() + "/maps/api/geocode/json");
	}
}
