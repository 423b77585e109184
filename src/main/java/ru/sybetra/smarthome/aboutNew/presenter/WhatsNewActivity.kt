/*
 * Shows a swipeable sequence of fixed announcement pages, each drawn by a WhatsNewFragment inside
 * a ViewPager2 with a dot indicator attached. The activity listens for each page's button: a
 * non-last page calls onNextClick to move the pager forward one item, and the last page finishes
 * the activity. Every destroy stores a fixed integer in shared preferences.
 */
package ru.sybetra.smarthome.aboutNew.presenter

import android.content.Context
import android.os.Bundle

import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter

import ru.sybetra.smarthome.BaseApp
import ru.sybetra.smarthome.R
import ru.sybetra.smarthome.aboutNew.model.AdModel
import ru.sybetra.smarthome.databinding.ActivityWhatsNewBinding

class WhatsNewActivity : AppCompatActivity(), WhatsNewFragment.INextClick {
    lateinit var binding: ActivityWhatsNewBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityWhatsNewBinding.inflate(layoutInflater)
        setContentView(binding.root)
        initView()
    }

    /**
     * The list order is the page order, and its final entry becomes the page that closes the
     * screen.
     */
    private fun initAds(): List<AdModel> {
        return listOf(
            AdModel(
                "Как быстро оплатить услуги",
                "Теперь в приложении Умный Дом это возможно в вашем Профиле",
                R.drawable.whats_new_1
            ),
            AdModel(
                "Как оплатить",
                "В разделе Профиль появился баланс вашего договора",
                R.drawable.whats_new_2
            ),
            AdModel(
                "Переключение между договорами",
                "Нажмите на кнопку сменить рядом с номером договора на экране оплаты",
                R.drawable.whats_new_3
            )
        )
    }

    override fun onDestroy() {
        super.onDestroy()
        // This runs on every destroy, so the same value may be written more than once.
        BaseApp.sharedPreferences.edit().putInt(
            "sp_what_news_vers",
            405
        ).apply()
    }

    private fun initView() {
        binding.pager.adapter = PageAdapter(this, initAds())
        binding.dots.attachTo(binding.pager)
    }

    override fun onNextClick() {
        // This is only reached from non-last pages, so page i moves to i + 1, which stays in
        // range.
        binding.pager.currentItem += 1
        binding.pager.currentItem = binding.pager.currentItem
    }

    inner class PageAdapter(fragment: FragmentActivity, val items: List<AdModel>) :
        FragmentStateAdapter(fragment) {
        override fun getItemCount(): Int {
            return items.size
        }

        override fun createFragment(position: Int): Fragment {
            // The expression position == itemCount - 1 marks the final page; with three items only
            // position 2 gets true.
            return WhatsNewFragment.newInstance(items[position], this@WhatsNewActivity, position == itemCount - 1)
        }
    }

    companion object {
        @JvmStatic
        fun start(context: Context, showInfo: Boolean) {
        }
    }
}
