// Stand-in for the custom items of the other plug-ins (guns, bullets, fruits, catchables): create() makes a
// stack whose first lore line is the item's id, the name of its constant.
package standin;

import java.util.List;

import org.bukkit.Material;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

public class CustomItem {
    private final String id;
    private final Material material;

    public CustomItem(String id, Material material) {
        this.id = id;
        this.material = material;
    }

    public ItemStack create() {
        ItemStack itemStack = new ItemStack(material, 1);
        ItemMeta itemMeta = itemStack.getItemMeta();
        itemMeta.setDisplayName(id.replace('_', ' '));
        itemMeta.setLore(List.of(id));
        itemStack.setItemMeta(itemMeta);
        return itemStack;
    }
}
