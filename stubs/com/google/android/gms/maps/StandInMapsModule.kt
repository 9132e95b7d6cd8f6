// Stand-in for Google Play services' maps module, the renderer that the Play services app hands to
// play-services-maps 18.0.2 on a phone (not served, and not rebuilt). install() gives the library
// the module's creator, as Play services would before the app starts; the host (AppStart, AppTest)
// calls it. Each MapView then gets a StandInMap: a plain view of one solid colour that renders
// nothing and records what the app asks the map to draw (markers, polylines, camera targets).
// Its camera moves where it is told (on a Web Mercator world of 256 pixels at zoom 0), and a
// drawn marker can be tapped (tap).
package com.google.android.gms.maps

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.view.View
import com.google.android.gms.dynamic.IObjectWrapper
import com.google.android.gms.dynamic.ObjectWrapper
import com.google.android.gms.internal.maps.zzad
import com.google.android.gms.internal.maps.zzi
import com.google.android.gms.internal.maps.zzx
import com.google.android.gms.maps.internal.ICameraUpdateFactoryDelegate
import com.google.android.gms.maps.internal.IGoogleMapDelegate
import com.google.android.gms.maps.internal.IMapViewDelegate
import com.google.android.gms.maps.internal.IProjectionDelegate
import com.google.android.gms.maps.internal.IUiSettingsDelegate
import com.google.android.gms.maps.internal.zzan
import com.google.android.gms.maps.internal.zzar
import com.google.android.gms.maps.internal.zzat
import com.google.android.gms.maps.internal.zzca
import com.google.android.gms.maps.internal.zzf
import com.google.android.gms.maps.internal.zzp
import com.google.android.gms.maps.model.BitmapDescriptor
import com.google.android.gms.maps.model.CameraPosition
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds
import com.google.android.gms.maps.model.MarkerOptions
import com.google.android.gms.maps.model.PolylineOptions
import com.google.android.gms.maps.model.VisibleRegion
import com.google.maps.android.geometry.Point
import com.google.maps.android.projection.SphericalMercatorProjection
import java.lang.reflect.Proxy
import kotlin.math.log2
import kotlin.math.pow

object StandInMapsModule {
    /** A camera update: the camera position it gives the map. */
    private val cameraUpdates = delegate<ICameraUpdateFactoryDelegate> { _, name, args ->
        val update: (StandInMap) -> CameraPosition = when (name) {
            "newLatLng" -> { map -> CameraPosition(args[0] as LatLng, map.camera.zoom, 0f, 0f) }
            "newLatLngZoom" -> { _ -> CameraPosition(args[0] as LatLng, args[1] as Float, 0f, 0f) }
            "newLatLngBounds" -> { map -> map.fit(args[0] as LatLngBounds, args[1] as Int) }
            else -> return@delegate null
        }
        ObjectWrapper.wrap(update)
    }

    /** An icon is what it was made from: a bitmap, a hue, or nothing for the default marker. */
    private val bitmaps = delegate<zzi> { _, _, args -> ObjectWrapper.wrap(args.firstOrNull() ?: "default marker") }

    private val creator = delegate<zzf> { _, name, args ->
        when (name) {
            "zzd" -> 2 // the renderer in use: LATEST
            "zze" -> cameraUpdates
            "zzj" -> bitmaps
            "zzg" -> StandInMap(ObjectWrapper.unwrap(args[0] as IObjectWrapper) as Context).viewDelegate
            else -> null
        }
    }

    /** Hands play-services-maps the module; to be called before the app is created. */
    @JvmStatic
    fun install() = zzca::class.java.getDeclaredField("zzc").run {
        isAccessible = true
        set(null, creator)
    }
}

/** A map on a MapView: the view that shows in its place, and the map the app draws on. */
class StandInMap(context: Context) : View(context) {
    private val main = Handler(Looper.getMainLooper())
    var camera = CameraPosition(LatLng(0.0, 0.0), 2f, 0f, 0f)
        private set
    /** Where the camera was moved to, in order. */
    val cameraTargets = mutableListOf<LatLng>()
    private val drawnMarkers = LinkedHashMap<MarkerOptions, zzx>()
    /** The markers on the map now, with their current position, title and icon. */
    val markers get() = drawnMarkers.keys.toList()
    val polylines = mutableListOf<PolylineOptions>()
    private var markerClick: zzat? = null
    private var cameraIdle: zzp? = null

    init {
        setBackgroundColor(0xFFE5E3DF.toInt())
    }

    private val map: IGoogleMapDelegate = delegate { _, name, args ->
        when (name) {
            "getCameraPosition" -> camera
            "getUiSettings" -> delegate<IUiSettingsDelegate> { _, _, _ -> null }
            "getProjection" -> delegate<IProjectionDelegate> { _, method, _ -> if (method == "getVisibleRegion") visibleRegion() else null }
            "moveCamera", "animateCamera" -> {
                @Suppress("UNCHECKED_CAST")
                camera = (ObjectWrapper.unwrap(args[0] as IObjectWrapper) as (StandInMap) -> CameraPosition)(this)
                cameraTargets += camera.target
                main.post { cameraIdle?.zzb() }
            }
            "addMarker" -> (args[0] as MarkerOptions).let { options -> marker(options).also { drawnMarkers[options] = it } }
            "addPolyline" -> delegate<zzad> { _, _, _ -> null }.also { polylines += args[0] as PolylineOptions }
            "clear" -> { drawnMarkers.clear(); polylines.clear() }
            "setOnMarkerClickListener" -> markerClick = args[0] as zzat?
            "setOnCameraIdleListener" -> cameraIdle = args[0] as zzp?
            // nothing to render: the map has loaded at once
            "setOnMapLoadedCallback" -> main.post { (args[0] as zzan?)?.zzb() }
            else -> null
        }
    }

    internal val viewDelegate = delegate<IMapViewDelegate> { _, name, args ->
        when (name) {
            "getView" -> ObjectWrapper.wrap(this)
            "getMap" -> map
            "getMapAsync" -> main.post { (args[0] as zzar).zzb(map) }
            else -> null
        }
    }

    /** Taps a drawn marker: the map's marker click listener gets it. */
    fun tap(marker: MarkerOptions) = markerClick?.zzb(drawnMarkers.getValue(marker)) ?: false

    private fun marker(options: MarkerOptions): zzx = delegate { proxy, name, args ->
        when (name) {
            "zzi" -> options.position
            "zzk" -> options.snippet
            "zzl" -> options.title
            "zzu" -> options.position(args[0] as LatLng)
            "zzw" -> options.snippet(args[0] as String?)
            "zzy" -> options.title(args[0] as String?)
            "zzs" -> options.icon(BitmapDescriptor(args[0] as IObjectWrapper))
            "zzz" -> options.visible(args[0] as Boolean)
            "zzn" -> drawnMarkers.remove(options)
            // a marker is equal to itself only (Marker.equals and hashCode)
            "zzC" -> args[0] === proxy
            "zzg" -> System.identityHashCode(proxy)
            else -> null
        }
    }

    /** The camera that shows [bounds] whole in this view, [padding] pixels in from each side. */
    internal fun fit(bounds: LatLngBounds, padding: Int): CameraPosition {
        val (southWest, northEast) = world.toPoint(bounds.southwest) to world.toPoint(bounds.northeast)
        val spanX = (northEast.x - southWest.x).let { if (it < 0) it + 1 else it }
        val spanY = southWest.y - northEast.y
        val scale = minOf((width - 2 * padding).coerceAtLeast(1) / spanX, (height - 2 * padding).coerceAtLeast(1) / spanY) / 256
        return CameraPosition(bounds.center, log2(scale).coerceIn(2.0, 21.0).toFloat(), 0f, 0f)
    }

    private fun visibleRegion(): VisibleRegion {
        val scale = 256 * 2.0.pow(camera.zoom.toDouble())
        val center = world.toPoint(camera.target)
        val (halfWidth, halfHeight) = width / 2.0 / scale to height / 2.0 / scale
        val southWest = world.toLatLng(Point(center.x - halfWidth, center.y + halfHeight))
        val northEast = world.toLatLng(Point(center.x + halfWidth, center.y - halfHeight))
        return VisibleRegion(southWest, LatLng(southWest.latitude, northEast.longitude), LatLng(northEast.latitude, southWest.longitude),
            northEast, LatLngBounds(southWest, northEast))
    }
}

/** Web Mercator: the world is 1 wide and 1 high, x growing east, y growing south. */
private val world = SphericalMercatorProjection(1.0)

/** What a module call answers when it has nothing to say. */
private val defaults = mapOf(java.lang.Boolean.TYPE to false, Integer.TYPE to 0, java.lang.Float.TYPE to 0f)

/** An implementation of the module's interface [T] that calls [answer], and gives defaults for the rest. */
private inline fun <reified T> delegate(crossinline answer: (proxy: Any, name: String, args: Array<Any?>) -> Any?): T =
    Proxy.newProxyInstance(T::class.java.classLoader, arrayOf(T::class.java)) { proxy, method, args ->
        if (method.declaringClass == Any::class.java) when (method.name) {
            "equals" -> proxy === args[0]
            "hashCode" -> System.identityHashCode(proxy)
            else -> T::class.java.simpleName
        } else answer(proxy, method.name, args ?: emptyArray()).takeUnless { it == Unit }
            ?: defaults[method.returnType]
    } as T
