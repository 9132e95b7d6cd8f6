package nl.soltezo.connected

import android.graphics.Point
import com.google.android.gms.dynamic.IObjectWrapper
import com.google.android.gms.dynamic.ObjectWrapper
import com.google.android.gms.internal.maps.zzi
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.internal.ICameraUpdateFactoryDelegate
import com.google.android.gms.maps.internal.IGoogleMapDelegate
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.CameraPosition
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds
import com.google.android.gms.maps.model.MarkerOptions
import com.google.android.gms.maps.model.VisibleRegion
import java.lang.reflect.Proxy

/**
 * What the Maps SDK (absent here: no Google Play services, so onMapReady never comes) hands to
 * onMapReady: Play-services-free delegates that record what the map is asked to draw (the first
 * argument of each call: markers, polylines, ...; the targets of camera moves) and answer the rest
 * with defaults. Making one installs its camera-update and bitmap factories (play-services-maps
 * 18.0.2's static setters).
 */
class RecordingMap {
    val calls = mutableListOf<Any?>()
    val markers get() = calls.filterIsInstance<MarkerOptions>()
    val cameraTargets = mutableListOf<LatLng>()

    init {
        CameraUpdateFactory.zza(stub(ICameraUpdateFactoryDelegate::class.java) as ICameraUpdateFactoryDelegate)
        BitmapDescriptorFactory.zza(stub(zzi::class.java) as zzi)
    }

    fun googleMap() = GoogleMap(stub(IGoogleMapDelegate::class.java) as IGoogleMapDelegate)

    private fun stub(type: Class<*>): Any = Proxy.newProxyInstance(type.classLoader, arrayOf(type)) { proxy, method, args ->
        if (method.declaringClass != Any::class.java) calls += args?.firstOrNull()
        when {
            method.name == "newLatLngZoom" || method.name == "newLatLng" -> (args[0] as LatLng).also { cameraTargets += it }.let { ObjectWrapper.wrap(it) }
            method.name == "newLatLngBounds" -> (args[0] as LatLngBounds).also { cameraTargets += it.center }.let { ObjectWrapper.wrap(it) }
            method.name == "getCameraPosition" -> CameraPosition(LatLng(52.0, 5.0), 10f, 0f, 0f)
            method.name == "getVisibleRegion" -> LatLng(52.0, 5.0).let { VisibleRegion(it, it, it, it, LatLngBounds(it, it)) }
            method.name == "equals" -> proxy === args[0]
            method.name == "hashCode" -> System.identityHashCode(proxy)
            method.name == "toString" -> type.simpleName
            method.returnType == LatLng::class.java -> LatLng(52.0, 5.0)
            method.returnType == IObjectWrapper::class.java -> ObjectWrapper.wrap(Point())
            method.returnType.isInterface -> stub(method.returnType)
            else -> mapOf(java.lang.Boolean.TYPE to false, Integer.TYPE to 0, java.lang.Float.TYPE to 0f, java.lang.Double.TYPE to 0.0)[method.returnType]
        }
    }
}
