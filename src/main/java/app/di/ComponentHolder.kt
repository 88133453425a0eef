package app.di

import android.app.Application
import app.component.AppComponent
import app.component.ComponentInjector
import modules.ApplicationModule

/**
 * Holds the app's one dependency graph. Only the Application sets it up, once, in onCreate; every
 * screen then reaches the same component (as component(), component, appComponent,
 * getDaggerComponent() or instance.component()), so all share one set of scoped objects.
 */
object ComponentHolder {
    private var built: ComponentInjector? = null
    private var application: Application? = null

    val instance: ComponentHolder
        get() = this

    val component: ComponentInjector
        get() = checkNotNull(built) { "ComponentHolder.setApplication was not called" }

    val appComponent: ComponentInjector
        get() = component

    fun setApplication(application: Application) {
        // One component per Application: a second call for the same one keeps the graph.
        if (this.application !== application) {
            this.application = application
            built = AppComponent.builder().applicationModule(ApplicationModule(application)).build()
        }
    }

    fun component(): ComponentInjector = component

    fun getDaggerComponent(): ComponentInjector = component
}
