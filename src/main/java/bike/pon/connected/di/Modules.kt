/*
 * Koin modules that wire the app's object graph: a Room database and its DAOs, an OkHttp client
 * and Retrofit API, shared utilities, and repositories built from those pieces. Each get() call
 * resolves a dependency by its type from whichever module registers it, so the binding types here
 * must match what constructors ask for. The network chain depends on the token provider and
 * authenticator bindings at the bottom of the network module. Repositories receive DAOs, the API
 * and utilities, plus the app version values passed into repositoryModule.
 */
package bike.pon.connected.di

import androidx.room.Room
import bike.pon.connected.data.db.AppDatabase
import bike.pon.connected.data.db.migration1To2
import bike.pon.connected.data.db.migration2To3
import bike.pon.connected.data.db.migration3To4
import bike.pon.connected.data.model.Insurer
import bike.pon.connected.data.model.PointOfInterestType
import bike.pon.connected.data.repository.AccountRepository
import bike.pon.connected.data.repository.BicycleRepository
import bike.pon.connected.data.repository.NotificationRepository
import bike.pon.connected.data.repository.ServiceRepository
import bike.pon.connected.data.repository.TripRepository
import bike.pon.connected.data.repository.WidgetRepository
import bike.pon.connected.network.AuthorizationInterceptor
import bike.pon.connected.network.ForbiddenInterceptor
import bike.pon.connected.network.ManufacturerInterceptor
import bike.pon.connected.network.PersistentTokenProvider
import bike.pon.connected.network.PonBikeApi
import bike.pon.connected.network.TokenProvider
import bike.pon.connected.network.TokenRefreshAuthenticator
import bike.pon.connected.util.AppLifecycleObserver
import bike.pon.connected.util.ConnectivityListener
import bike.pon.connected.util.FirebaseInstanceIdWrapper
import bike.pon.connected.util.Manufacturer
import coil.ImageLoader
import coil.util.CoilUtils
import com.google.firebase.analytics.FirebaseAnalytics
import com.jakewharton.retrofit2.adapter.kotlin.coroutines.CoroutineCallAdapterFactory
import com.squareup.moshi.Moshi
import com.squareup.moshi.adapters.EnumJsonAdapter
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import org.koin.android.ext.koin.androidApplication
import org.koin.android.ext.koin.androidContext
import org.koin.dsl.module
import retrofit2.Retrofit
import retrofit2.converter.moshi.MoshiConverterFactory

val persistenceModule = module {
    // Migrations are listed in order so Room can step an old database through each schema version
    // to 4; an upgrade from a version with no migration path fails at open.
    single { Room.databaseBuilder(androidContext(), AppDatabase::class.java, "database")
        .addMigrations(migration1To2, migration2To3, migration3To4).build() }
    // Each DAO is taken from the one database single, so every DAO shares the same connection pool
    // and instance.
    single { get<AppDatabase>().bicycleDao() }
    single { get<AppDatabase>().bluetoothPeripheralDao() }
    single { get<AppDatabase>().notificationDao() }
    single { get<AppDatabase>().serviceDao() }
    single { get<AppDatabase>().tripDao() }
    single { get<AppDatabase>().userDao() }
}

val networkModule = module {
    factory { AuthorizationInterceptor(get()) }
    factory { ForbiddenInterceptor() }
    single {
        // Interceptors run in the order added, so the authorization header is set before the
        // forbidden check, logging and manufacturer tagging see the request; get<Manufacturer>()
        // throws if no Manufacturer is registered.
        OkHttpClient.Builder()
            .addInterceptor(get<AuthorizationInterceptor>())
            .addInterceptor(get<ForbiddenInterceptor>())
            .addInterceptor(HttpLoggingInterceptor())
            .addInterceptor(ManufacturerInterceptor(get<Manufacturer>().id))
            .authenticator(get())
            .cache(CoilUtils.createDefaultCache(androidContext()))
            .build()
    }
    // A factory builds a new Retrofit on each request, but the API single below asks only once, so
    // one instance backs the API.
    factory {
        Retrofit.Builder()
            .client(get())
            // The system property bike.backend.url points runs and tests at the stand-in backend.
            .baseUrl(System.getProperty("bike.backend.url") ?: "https://backend.example/api/")
            .addConverterFactory(
                MoshiConverterFactory.create(
                    Moshi.Builder()
                        .add(
                            PointOfInterestType::class.java,
                            EnumJsonAdapter.create(PointOfInterestType::class.java)
                                .withUnknownFallback(PointOfInterestType.UNKNOWN)
                        )
                        .add(
                            Insurer::class.java,
                            EnumJsonAdapter.create(Insurer::class.java)
                                .withUnknownFallback(Insurer.none)
                                .nullSafe()
                        )
                        .build()
                ).withNullSerialization()
            )
            .addCallAdapterFactory(CoroutineCallAdapterFactory())
            .build()
    }
    single { get<Retrofit>().create(PonBikeApi::class.java) }
    single {
        val context = androidContext()
        ImageLoader.Builder(context)
            .crossfade(true)
            .callFactory { get<OkHttpClient>() }
            .build()
    }
    // The casts register these under their interface types, so get() for Authenticator or
    // TokenProvider finds them.
    single { TokenRefreshAuthenticator(get()) as okhttp3.Authenticator }
    single { PersistentTokenProvider(androidApplication(), "PREFS") as TokenProvider }
}

val utilModule = module {
    // SupervisorJob keeps one failing child coroutine from cancelling the shared scope and its
    // other jobs.
    single { CoroutineScope(Dispatchers.IO + SupervisorJob()) }
    single { FirebaseInstanceIdWrapper() }
    single { ConnectivityListener(androidContext()) }
    single { AppLifecycleObserver(get(), get(), get(), get()) }
    factory { FirebaseAnalytics.getInstance(androidContext()) }
}

/**
 * tag and limit are forwarded as appVersion and versionCode to the account repository; the service
 * repository gets only tag.
 */
fun repositoryModule(tag: String, limit: Int) = module {
    single { AccountRepository(get(), get(), get(), appVersion = tag, versionCode = limit) }
    single { BicycleRepository(get(), get(), get(), get(), get(), get(), get()) }
    single { NotificationRepository(get(), get(), get()) }
    single { ServiceRepository(get(), get(), get(), appVersion = tag) }
    single { TripRepository(get(), get()) }
    single { WidgetRepository(get(), get(), get(), get()) }
}
