/*
 * Shows the shared inbox in a list and loads the server's pages into it. loadPage asks UserManager
 * for one page. Its callback is posted to the main thread, stores the next page number and passes
 * the list to the base class's setPage. setPage rebuilds the shared inbox and calls updateData on
 * every started screen, this one included, and updateData replaces the adapter's items. The
 * adapter always ends with one network-state row, which can ask for the next page just as the
 * scroll listener does, and each resume clears the unread badge.
 */
package ru.sybetra.smarthome.profile.notification.presenter

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import androidx.core.view.isVisible
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import ru.sybetra.authmodule.Callback
import ru.sybetra.authmodule.Models.NotificationModel
import ru.sybetra.authmodule.UserManager
import ru.sybetra.smarthome.R
import ru.sybetra.smarthome.databinding.ItemNotificationBinding
import ru.sybetra.smarthome.databinding.ItemPagingNetworkBinding
import ru.sybetra.smarthome.helpers.Status
import ru.sybetra.smarthome.popUp
import ru.sybetra.smarthome.profile.notification.data.NotificationBadgeRepository
import ru.sybetra.smarthome.profile.notification.presenter.viewHolder.NotificationNetworkStateViewHolder
import ru.sybetra.smarthome.profile.notification.presenter.viewHolder.NotificationViewHolder
import ru.sybetra.smarthome.views.customView.toolbar.CustomToolbar

/** The notifications inbox: the server's notifications page by page, pushed ones first. */
class NotificationFragment : NotificationBaseFragment(R.layout.fragment_notification) {

    /**
     * UserManager's callbacks are posted through this handler, so the fields and views they change
     * are only touched on the main thread.
     */
    private val mainHandler = Handler(Looper.getMainLooper())
    /**
     * The lambda reads nextPage when the footer's click handler runs, not when the adapter is
     * built, so it always asks for the page the last response named.
     */
    private val adapter = NotificationAdapter { loadPage(nextPage) }
    /**
     * Set from each successful response; a value below 1 means there are no more pages, and both
     * the scroll listener and loadPage skip it.
     */
    private var nextPage = 1
    /**
     * Keeps requests from overlapping: loadPage returns while this is true, and both callback
     * branches reset it.
     */
    private var loading = false

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.findViewById<CustomToolbar>(R.id.toolbar).apply {
            title = getString(R.string.notifications)
            setOnBackButtonClickListener { popUp() }
        }
        view.findViewById<RecyclerView>(R.id.rvNotification).apply {
            layoutManager = LinearLayoutManager(requireContext())
            adapter = this@NotificationFragment.adapter
            addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                    // canScrollVertically(1) is false once the list can't move further down, so
                    // reaching the bottom asks for the next page.
                    if (!recyclerView.canScrollVertically(1) && nextPage > 0) loadPage(nextPage)
                }
            })
        }
        // Page 1 makes setPage clear the shared inbox before adding, so the list is rebuilt each
        // time the view is created.
        loadPage(1)
    }

    override fun onResume() {
        super.onResume()
        // Clearing on every resume means the badge counts only what arrived since the inbox was
        // last shown; pushes that arrive while it is open still increment it through
        // addNotification.
        NotificationBadgeRepository.clear()
    }

    override fun updateData(notificationList: List<NotificationModel?>) {
        adapter.items = notificationList.filterNotNull()
        // The empty view stays hidden while a request runs; on success loading is reset before
        // setPage, so an empty first page does show it.
        view?.findViewById<View>(R.id.llEmpty)?.isVisible = adapter.items.isEmpty() && !loading
    }

    private fun loadPage(page: Int) {
        // Without an active user's access token, nothing is requested and no state changes.
        val token = UserManager.get()?.activeUser?.tokenAccess ?: return
        if (loading || page < 1) return
        loading = true
        setNetworkState(Status.LOADING, page)
        UserManager.get().loadNotifications(token, page, object : Callback.NotificationsResult {
            override fun OnSuccess(notifications: List<NotificationModel>, nextPage: Int) {
                mainHandler.post {
                    loading = false
                    this@NotificationFragment.nextPage = nextPage
                    setNetworkState(Status.SUCCESS, page)
                    setPage(page, notifications)
                }
            }

            override fun OnFail(code: Int, cause: String?) {
                mainHandler.post {
                    loading = false
                    setNetworkState(Status.ERROR, page)
                }
            }
        })
    }

    /**
     * The progress bar shows only while page 1 loads, and the footer then gets null. Example: page
     * 1 LOADING gives a visible bar and a null footer; page 3 LOADING gives a hidden bar and a
     * LOADING footer.
     */
    private fun setNetworkState(status: Status, page: Int) {
        view?.findViewById<ProgressBar>(R.id.progressBar)?.isVisible = status == Status.LOADING && page == 1
        adapter.networkState = if (page == 1 && status == Status.LOADING) null else status
    }

    private class NotificationAdapter(
        private val onRefreshClick: () -> Unit
    ) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

        var items: List<NotificationModel> = emptyList()
            set(value) {
                field = value
                notifyDataSetChanged()
            }

        var networkState: Status? = null
            set(value) {
                field = value
                notifyDataSetChanged()
            }

        /**
         * One row more than the items, for the network-state footer, so even an empty list has one
         * row.
         */
        override fun getItemCount() = items.size + 1

        /**
         * Type 0 is a notification; type 1 is the footer at position items.size.
         */
        override fun getItemViewType(position: Int) = if (position < items.size) 0 else 1

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            val inflater = LayoutInflater.from(parent.context)
            return if (viewType == 0) NotificationViewHolder(ItemNotificationBinding.inflate(inflater, parent, false))
            else NotificationNetworkStateViewHolder(ItemPagingNetworkBinding.inflate(inflater, parent, false), onRefreshClick)
        }

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            when (holder) {
                is NotificationViewHolder -> holder.bind(items[position])
                is NotificationNetworkStateViewHolder -> holder.bind(networkState)
            }
        }
    }
}
