package rems.carpet.utils.PetCapture;

import java.util.UUID;

/**
 * Every Mob implements this through MobEntityMixin. A null owner means the mob is not a pet.
 */
public interface CapturedPet {
    UUID rems$getPetOwner();
    void rems$setPetOwner(UUID owner);
    boolean rems$isPetSitting();
    void rems$setPetSitting(boolean sitting);
}
